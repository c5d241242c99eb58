// Stands in for the app's PHP back end: the scripts of one area, registered with StubServer.
package stubserver;

import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

class RestaurantEndpoints {
    static void register() {
        // a region's restaurants (c = township, 0 or empty = all), one page from start
        add("restaurantall.php", r -> json("SELECT * FROM restaurants WHERE rrttid = ? AND (? = 0 OR rrcityid = ?)"
                + " ORDER BY rrid LIMIT ? OFFSET ?", r.getInt("t"), r.getInt("c"), r.getInt("c"), PAGE, r.getInt("start")));
        add("restaurantallSearch.php", r -> {
            String term = decode(r.get("name")).toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> row : rows("SELECT * FROM restaurants WHERE rrttid = ? AND (? = 0 OR rrcityid = ?)"
                    + " ORDER BY rrid", r.getInt("t"), r.getInt("c"), r.getInt("c"))) {
                if (decode(String.valueOf(row.get("rrname"))).toLowerCase().contains(term)) {
                    found.add(row);
                }
            }
            int start = Math.min(r.getInt("start"), found.size());
            return json(found.subList(start, Math.min(start + PAGE, found.size())));
        });
        add("searchnamerr.php", r -> json("SELECT rrname FROM restaurants ORDER BY rrid"));
        add("nearrestaurant.php", r -> {
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> row : rows("SELECT * FROM restaurants")) {
                try {
                    int d = km(r.getDouble("lat"), r.getDouble("long"), Double.parseDouble(String.valueOf(row.get("rrlatitude"))),
                            Double.parseDouble(String.valueOf(row.get("rrlongitude"))));
                    if (d <= 50) {
                        row.put("D", d);
                        near.add(row);
                    }
                } catch (NumberFormatException e) {
                    // a restaurant without a position is near nothing
                }
            }
            near.sort((a, b) -> (Integer) a.get("D") - (Integer) b.get("D"));
            return json(near);
        });
        add("restaurantitemall.php", r -> json("SELECT * FROM rr_items WHERE rrid = ? ORDER BY rritemid LIMIT ? OFFSET ?",
                r.getInt("rid"), PAGE, r.getInt("start")));
        add("rrimage.php", r -> json("SELECT * FROM rr_images WHERE rrid = ? ORDER BY img_id LIMIT ? OFFSET ?",
                r.getInt("rrid"), PAGE, r.getInt("start")));
        add("rrimageinsert.php", r -> {
            update("INSERT INTO rr_images (rrid, rrname, userid, uploadimg, description) VALUES (?, ?, ?, ?, ?)", r.getInt("rrid"),
                    r.get("rrname"), r.get("uid"), storeImage(r, "RRimage", r.get("imagepath")), r.get("description"));
            return "success";
        });
        add("rrimagedelete.php", r -> {
            if (update("DELETE FROM rr_images WHERE img_id = ? AND userid = ?", r.getInt("imgid"), r.get("uid")) == 0) {
                return "failure";
            }
            deleteImage("Image/RRimage/" + r.get("path"));
            return "success";
        });
        add("rrcmt.php", r -> json("SELECT cmt_name, cmt FROM rr_comments WHERE rrid = ? ORDER BY id", r.getInt("rrid")));
        add("rrcmtinsert.php", r -> {
            update("INSERT INTO rr_comments (rrid, cmt_name, cmt, uid) VALUES (?, ?, ?, ?)",
                    r.getInt("cmtrrid"), r.get("cmt_name"), r.get("cmt"), r.get("uid"));
            return "success";
        });
        add("rruseablepermit.php", r -> Boolean.TRUE.equals(value("SELECT permit FROM restaurants WHERE rrid = ?",
                r.getInt("rrid"))) ? "success" : "failure");
        add("viewupdaterr.php", r -> update("UPDATE restaurants SET view = view + 1 WHERE rrid = ?", r.getInt("id")) > 0
                ? "success" : "failure");
        add("rr2update.php", r -> update("UPDATE restaurants SET rrname = ?, rrdescription = ?, rrphone = ?, rropentime = ?,"
                + " rrclosetime = ?, breakfast = ?, lunch = ?, dinner = ? WHERE rrid = ? AND uid = ?", r.get("rname"),
                r.get("rredes"), r.get("phone"), time(r.get("open")), time(r.get("close")), r.get("breakfast"),
                r.get("lunch"), r.get("dinner"), r.getInt("rrid"), r.get("uid")) > 0 ? "success" : "failure");
        add("rr2imageupdate.php", r -> {
            if (r.get("path").isEmpty() || r.get("data").isEmpty()) {
                return "";
            }
            IMAGES.put("Image/Restaurant/" + r.get("path"), Base64.getMimeDecoder().decode(r.get("data").replace(' ', '+')));
            return "success";
        });
        add("rriteminsert.php", r -> {
            update("INSERT INTO rr_items (rrid, rrname, userid, rritemname, rritemprice, rritemurl) VALUES (?, ?, ?, ?, ?, ?)",
                    r.getInt("rid"), r.get("rname"), r.get("userid"), r.get("itemname"), r.get("price"),
                    storeImage(r, "Restaurant", r.get("imagepath")));
            return "success";
        });
        add("rritemdelete.php", r -> {
            Object url = value("SELECT rritemurl FROM rr_items WHERE rritemid = ? AND rrid = ?", r.getInt("itemid"), r.getInt("rrid"));
            if (url == null) {
                return "failure";
            }
            update("DELETE FROM rr_items WHERE rritemid = ?", r.getInt("itemid"));
            deleteImage(String.valueOf(url));
            return "success";
        });
        add("rritemupdate.php", r -> update("UPDATE rr_items SET rritemname = ?, rritemprice = ? WHERE rritemid = ? AND rrid = ?",
                r.get("itemname"), r.get("price"), r.getInt("itemid"), r.getInt("rrid")) > 0 ? "success" : "failure");
        add("rrnewinsert.php", r -> {
            update("INSERT INTO restaurants (rrname, rrlocation, rrurl, rropentime, rrclosetime, rrlatitude, rrlongitude,"
                    + " rrdescription, rrphone, rrcity, rrcityid, rrttid, uid, uname, breakfast, lunch, dinner)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", r.get("rname"), r.get("rcity"),
                    storeImage(r, "Restaurant", r.get("imagepath")), time(r.get("open")), time(r.get("close")),
                    r.get("rlat"), r.get("rlongg"), r.get("rredes"), r.get("phone"), r.get("rcity"), r.getInt("rcityid"),
                    r.getInt("rttid"), r.get("uid"), r.get("uname"), r.get("breakfast"), r.get("lunch"), r.get("dinner"));
            return "success";
        });
    }

    /** A time sent as "H:m" (or "HH:mm:ss") kept as "HH:mm:ss", the form every reader parses. */
    static String time(String hm) {
        String[] p = hm.split(":");
        try {
            return String.format("%02d:%02d:00", Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()));
        } catch (RuntimeException e) {
            return hm;
        }
    }
}
