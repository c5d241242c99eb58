-- Stands in for the app's PHP back end's data: a few regions with townships and emergency contacts.
INSERT INTO regions (pnamemyann, purl) VALUES ('Yangon', ''), ('Mandalay', ''), ('Bagan', '');
INSERT INTO townships (pid, cname) VALUES (1, 'Kamayut'), (1, 'Bahan'), (2, 'Chanayethazan'), (2, 'Amarapura'),
  (3, 'Nyaung-U');
INSERT INTO emergency (pid, ename, ephone) VALUES (1, 'Yangon Police', '199'), (1, 'Yangon General Hospital', '0111111'),
  (2, 'Mandalay Fire Station', '191'), (3, 'Bagan Clinic', '0611111');
-- hotels: the service catalogue, names Base64 as the app sends them (forroom: the rooms' catalogue)
INSERT INTO services (service, forroom) VALUES ('RnJlZSBXaS1GaQ==', FALSE), ('U3dpbW1pbmcgcG9vbA==', FALSE),
  ('QWlycG9ydCBzaHV0dGxl', FALSE), ('TGF1bmRyeQ==', FALSE), ('QWlyIGNvbmRpdGlvbmluZw==', TRUE),
  ('VGVsZXZpc2lvbg==', TRUE), ('SG90IHdhdGVy', TRUE), ('TWluaSBiYXI=', TRUE);
