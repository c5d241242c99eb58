-- Stands in for the app's PHP back end's database: column names are the JSON keys the app reads.
-- Text the app sends Base64 (names, descriptions, comments, services) is kept as sent.
CREATE TABLE regions (pid INT AUTO_INCREMENT PRIMARY KEY, pnamemyann VARCHAR(200), purl VARCHAR(500));
CREATE TABLE townships (cid INT AUTO_INCREMENT PRIMARY KEY, pid INT, cname VARCHAR(200));
CREATE TABLE users (uid INT AUTO_INCREMENT PRIMARY KEY, username VARCHAR(200), city VARCHAR(50), town VARCHAR(50),
  phone VARCHAR(50), password VARCHAR(200), type VARCHAR(50), business VARCHAR(100), foreigner VARCHAR(10),
  pic VARCHAR(500) DEFAULT 'none');
CREATE TABLE emergency (eid INT AUTO_INCREMENT PRIMARY KEY, pid INT, ename VARCHAR(200), ephone VARCHAR(50));

CREATE TABLE places (id INT AUTO_INCREMENT PRIMARY KEY, name CLOB, location VARCHAR(500), description CLOB,
  main_image VARCHAR(500), fflatitude VARCHAR(50), fflongitude VARCHAR(50), ffcity VARCHAR(200),
  ffcityid INT, ffttid INT, uploaderid VARCHAR(50), uploadername VARCHAR(200), view INT DEFAULT 0);
CREATE TABLE place_images (img_id INT AUTO_INCREMENT PRIMARY KEY, ffid INT, ffname CLOB, userid VARCHAR(50),
  username VARCHAR(200), uploadimg VARCHAR(500), description CLOB);
CREATE TABLE place_comments (id INT AUTO_INCREMENT PRIMARY KEY, ffid INT, cmt_name VARCHAR(200), cmt CLOB, uid VARCHAR(50));

CREATE TABLE hotels (hotel_id INT AUTO_INCREMENT PRIMARY KEY, view INT DEFAULT 0, hotelname CLOB, rate VARCHAR(20),
  hotellocation CLOB, phone VARCHAR(50), oneprice VARCHAR(50), twiceprice VARCHAR(50), breakfast VARCHAR(10),
  wififree VARCHAR(10), url1 VARCHAR(500), carpark VARCHAR(10), pets VARCHAR(10), bar VARCHAR(10),
  hotellatitude VARCHAR(50), hotellongitude VARCHAR(50), discount VARCHAR(20), description CLOB, city VARCHAR(200),
  cityid INT, ttid INT, userid VARCHAR(50), username VARCHAR(200), liance VARCHAR(10), type VARCHAR(50),
  permit BOOLEAN DEFAULT FALSE);
CREATE TABLE hotel_images (img_id INT AUTO_INCREMENT PRIMARY KEY, hh_id INT, hhname CLOB, userid VARCHAR(50),
  uploadimage VARCHAR(500), shorttext CLOB);
CREATE TABLE hotel_comments (id INT AUTO_INCREMENT PRIMARY KEY, hhid INT, cmtname VARCHAR(200), cmt CLOB, uid VARCHAR(50));
CREATE TABLE rooms (roomid INT AUTO_INCREMENT PRIMARY KEY, hhid INT, roomtype VARCHAR(200), roomview VARCHAR(200),
  beds VARCHAR(20), roomadult VARCHAR(20), roomchild VARCHAR(20), roomprice INT, discount VARCHAR(20), roomurl VARCHAR(500),
  roomnumber VARCHAR(20));
-- the service catalogue: forroom tells the room catalogue (serviceroom.php) from the hotel's (service.php)
CREATE TABLE services (sid INT AUTO_INCREMENT PRIMARY KEY, service CLOB, forroom BOOLEAN DEFAULT FALSE);
CREATE TABLE hotel_services (id INT AUTO_INCREMENT PRIMARY KEY, hhid INT, sid INT, service CLOB);
CREATE TABLE room_services (id INT AUTO_INCREMENT PRIMARY KEY, roomid INT, hhid INT, sid INT, service CLOB);
-- an ad package bought for a hotel: unpaid until paid (only a test can set it), running between its dates
CREATE TABLE ads (id INT AUTO_INCREMENT PRIMARY KEY, hhid INT, days INT, price INT, paid BOOLEAN DEFAULT FALSE,
  startdate DATE, enddate DATE);

CREATE TABLE restaurants (rrid INT AUTO_INCREMENT PRIMARY KEY, rrname CLOB, rrlocation VARCHAR(500), rrurl VARCHAR(500),
  rropentime VARCHAR(20), rrclosetime VARCHAR(20), rrlatitude VARCHAR(50), rrlongitude VARCHAR(50), rrdescription CLOB,
  rrphone VARCHAR(50), rrcity VARCHAR(200), rrcityid INT, rrttid INT, uid VARCHAR(50), uname VARCHAR(200),
  view INT DEFAULT 0, breakfast VARCHAR(10), lunch VARCHAR(10), dinner VARCHAR(10), permit BOOLEAN DEFAULT FALSE);
CREATE TABLE rr_items (rritemid INT AUTO_INCREMENT PRIMARY KEY, rrid INT, rrname CLOB, userid VARCHAR(50),
  rritemname CLOB, rritemprice VARCHAR(50), rritemurl VARCHAR(500));
CREATE TABLE rr_images (img_id INT AUTO_INCREMENT PRIMARY KEY, rrid INT, rrname CLOB, userid VARCHAR(50),
  uploadimg VARCHAR(500), description CLOB);
CREATE TABLE rr_comments (id INT AUTO_INCREMENT PRIMARY KEY, rrid INT, cmt_name VARCHAR(200), cmt CLOB, uid VARCHAR(50));
