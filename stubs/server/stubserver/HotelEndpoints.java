// Stands in for the app's PHP back end: the scripts of one area, registered with StubServer.
package stubserver;

import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Hotels: lists, search, near, detail, rooms, photos, comments and services. */
class HotelEndpoints {
    static void register() {
        // lists of a region (t), all townships (c 0 or empty) or one, paged from start
        add("hotelMon.php", r -> json(rows("SELECT * FROM hotels WHERE ttid = ? AND (? = 0 OR cityid = ?)"
                + " ORDER BY hotel_id LIMIT ? OFFSET ?", r.getInt("t"), r.getInt("c"), r.getInt("c"), PAGE, r.getInt("start"))));
        add("hotelMonSearch.php", r -> {
            String term = decode(r.get("name")).trim().toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> row : rows("SELECT * FROM hotels WHERE ttid = ? AND (? = 0 OR cityid = ?)"
                    + " ORDER BY hotel_id", r.getInt("t"), r.getInt("c"), r.getInt("c"))) {
                if (decode((String) row.get("hotelname")).toLowerCase().contains(term)) {
                    found.add(row);
                }
            }
            int start = Math.min(r.getInt("start"), found.size());
            return json(found.subList(start, Math.min(start + PAGE, found.size())));
        });
        add("searchnamehh.php", r -> json(rows("SELECT hotelname FROM hotels ORDER BY hotel_id")));
        add("nearhotel.php", r -> {
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> row : rows("SELECT * FROM hotels")) {
                try {
                    int d = km(r.getDouble("lat"), r.getDouble("long"), Double.parseDouble((String) row.get("hotellatitude")),
                            Double.parseDouble((String) row.get("hotellongitude")));
                    if (d <= 50) {
                        row.put("D", d);
                        near.add(row);
                    }
                } catch (NumberFormatException | NullPointerException e) {
                    // a hotel without a position is not near anything
                }
            }
            near.sort(Comparator.comparingInt(row -> (Integer) row.get("D")));
            return json(near);
        });

        // one hotel
        add("viewupdatehh.php", r -> {
            update("UPDATE hotels SET view = view + 1 WHERE hotel_id = ?", r.getInt("id"));
            return "success";
        });
        add("hh2update.php", r -> update("UPDATE hotels SET hotelname = ?, phone = ?, hotellocation = ?, oneprice = ?,"
                        + " twiceprice = ?, description = ?, rate = ?, breakfast = ?, wififree = ?, carpark = ?, pets = ?, bar = ?,"
                        + " discount = ? WHERE hotel_id = ? AND userid = ?", r.get("hname"), r.get("phone"), r.get("location"),
                r.get("one"), r.get("two"), r.get("hdes"), r.get("rate"), r.get("breakfast"), r.get("wifi"), r.get("car"),
                r.get("pet"), r.get("bar"), r.get("dis"), r.getInt("hhid"), r.get("uid")) > 0 ? "success" : "failure");
        add("hh2imageupdate.php", r -> {
            IMAGES.put("Image/Hotel/" + r.get("path"), Base64.getMimeDecoder().decode(r.get("data").replace(' ', '+')));
            return "success";
        });
        add("hhuseablepermit.php", r -> Boolean.TRUE.equals(value("SELECT permit FROM hotels WHERE hotel_id = ?",
                r.getInt("hhid"))) ? "success" : "failure");
        add("hhnewinsert.php", r -> {
            update("INSERT INTO hotels (hotelname, rate, hotellocation, phone, oneprice, twiceprice, breakfast, wififree,"
                            + " carpark, pets, bar, discount, city, hotellatitude, hotellongitude, userid, cityid, ttid, description,"
                            + " username, url1, liance, type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    r.get("hname"), r.get("rate"), r.get("location"), r.get("phone"), r.get("one"), r.get("two"),
                    r.get("breakfast"), r.get("wifi"), r.get("car"), r.get("pet"), r.get("bar"), r.get("dis"), r.get("hcity"),
                    r.get("hlat"), r.get("hlongg"), r.get("uid"), r.getInt("hcityid"), r.getInt("httid"), r.get("hdes"),
                    r.get("uname"), storeImage(r, "Hotel", r.get("imagepath")), r.get("liance"), r.get("type"));
            return "success";
        });

        // comments
        add("hhcmt.php", r -> json(rows("SELECT cmtname, cmt FROM hotel_comments WHERE hhid = ? ORDER BY id",
                r.getInt("hhid"))));
        add("hhcmtinsert.php", r -> {
            update("INSERT INTO hotel_comments (hhid, cmtname, cmt, uid) VALUES (?, ?, ?, ?)", r.getInt("hhid"),
                    r.get("cmt_name"), r.get("cmt"), r.get("uid"));
            return "success";
        });

        // photos
        add("hhimage.php", r -> json(rows("SELECT hhname, uploadimage, shorttext, img_id, hh_id, userid FROM hotel_images"
                + " WHERE hh_id = ? ORDER BY img_id LIMIT ? OFFSET ?", r.getInt("hhid"), PAGE, r.getInt("start"))));
        add("hhimageinsert.php", r -> update("INSERT INTO hotel_images (hh_id, hhname, userid, uploadimage, shorttext)"
                + " SELECT hotel_id, hotelname, ?, ?, ? FROM hotels WHERE hotel_id = ?", r.get("uid"),
                storeImage(r, "HHimage", r.get("imagepath")), r.get("shorttext"), r.getInt("hhid")) > 0 ? "success" : "failure");
        add("hhimagedelete.php", r -> {
            if (update("DELETE FROM hotel_images WHERE img_id = ? AND hh_id = ? AND userid = ?", r.getInt("imgid"),
                    r.getInt("hid"), r.get("uid")) == 0) {
                return "failure";
            }
            deleteImage("Image/HHimage/" + r.get("path"));
            return "success";
        });

        // rooms
        add("roomall.php", r -> json("SELECT roomadult, beds, roomchild, discount, hhid, roomprice, roomid, roomtype, roomview,"
                + " roomurl FROM rooms WHERE hhid = ? ORDER BY roomid", r.getInt("hhid")));
        add("roominsert.php", r -> {
            update("INSERT INTO rooms (hhid, roomtype, roomview, beds, roomadult, roomchild, roomprice, discount, roomurl,"
                            + " roomnumber) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", r.getInt("hhid"), r.get("roomtype"),
                    r.get("roomview"), r.get("bed"), r.get("adult"), r.get("child"), r.getInt("price"), r.get("discount"),
                    storeImage(r, "Room", r.get("imagepath")), r.get("roomnumber"));
            return "success";
        });
        add("hhroomdelete.php", r -> {
            if (update("DELETE FROM rooms WHERE roomid = ? AND hhid = ?", r.getInt("roomid"), r.getInt("hid")) == 0) {
                return "failure";
            }
            update("DELETE FROM room_services WHERE roomid = ?", r.getInt("roomid"));
            deleteImage("Image/Room/" + r.get("path"));
            return "success";
        });

        // services: the catalogue (services) less what the hotel or room has chosen
        add("service.php", r -> json(rows("SELECT sid, service FROM services WHERE forroom = FALSE AND sid NOT IN"
                + " (SELECT sid FROM hotel_services WHERE hhid = ?) ORDER BY sid", r.getInt("hhid"))));
        add("serviceroom.php", r -> json(rows("SELECT sid, service FROM services WHERE forroom = TRUE AND sid NOT IN"
                + " (SELECT sid FROM room_services WHERE roomid = ?) ORDER BY sid", r.getInt("roomid"))));
        add("newserviceadd.php", r -> {
            update("INSERT INTO services (service) VALUES (?)", r.get("service"));
            return "success";
        });
        add("selectedservice.php", r -> json(rows("SELECT sid, service FROM hotel_services WHERE hhid = ? ORDER BY id",
                r.getInt("hhid"))));
        add("selectedserviceroom.php", r -> json(rows("SELECT sid, service FROM room_services WHERE roomid = ? ORDER BY id",
                r.getInt("roomid"))));
        add("hhservice.php", r -> json(rows("SELECT service FROM hotel_services WHERE hhid = ? ORDER BY id",
                r.getInt("hhid"))));
        add("hhroomservice.php", r -> json(rows("SELECT service FROM room_services WHERE roomid = ? ORDER BY id",
                r.getInt("roomid"))));
        add("hhservicedelete.php", r -> {
            update("DELETE FROM hotel_services WHERE hhid = ?", r.getInt("hhid"));
            return "success";
        });
        add("hhroomservicedelete.php", r -> {
            update("DELETE FROM room_services WHERE roomid = ?", r.getInt("roomid"));
            return "success";
        });
        add("hhserviceinsert.php", r -> {
            update("INSERT INTO hotel_services (hhid, sid, service) VALUES (?, ?, ?)", r.getInt("hhid"), r.getInt("sid"),
                    r.get("service"));
            return "success";
        });
        add("hhroomserviceinsert.php", r -> {
            update("INSERT INTO room_services (roomid, hhid, sid, service) VALUES (?, ?, ?, ?)", r.getInt("roomid"),
                    r.getInt("hhid"), r.getInt("sid"), r.get("service"));
            return "success";
        });
    }
}
