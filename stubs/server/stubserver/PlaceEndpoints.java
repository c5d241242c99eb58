// Stands in for the app's PHP back end: the scripts of the places area (places, their photos and comments).
package stubserver;

import static stubserver.StubServer.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class PlaceEndpoints {
    static void register() {
        add("famousplaceall.php", r -> page(r, inRegion(r)));
        add("famousplaceall2.php", r -> page(r, inRegion(r)));
        add("famousplaceallSearch.php", r -> {
            String term = decode(r.get("name")).toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> row : inRegion(r)) {
                if (decode(String.valueOf(row.get("name"))).toLowerCase().contains(term)) {
                    found.add(row);
                }
            }
            return page(r, found);
        });
        add("famousplacealltest.php", r -> json("SELECT * FROM places ORDER BY id"));
        add("searchnametest.php", r -> json("SELECT name FROM places ORDER BY id"));
        add("nearplace.php", r -> {
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> row : rows("SELECT * FROM places ORDER BY id")) {
                int d = km(r.getDouble("lat"), r.getDouble("long"), Double.parseDouble(String.valueOf(row.get("fflatitude"))),
                        Double.parseDouble(String.valueOf(row.get("fflongitude"))));
                if (d <= 50) {
                    row.put("D", d);
                    near.add(row);
                }
            }
            near.sort(Comparator.comparingInt(row -> (Integer) row.get("D")));
            return json(near);
        });
        add("viewupdate.php", r -> update("UPDATE places SET view = view + 1 WHERE id = ?", r.getInt("id")) > 0
                ? "success" : "failure");
        add("ff2update.php", r -> update("UPDATE places SET name = ?, description = ? WHERE id = ? AND uploaderid = ?",
                r.get("pname"), r.get("pdes"), r.getInt("pid"), r.get("puid")) > 0 ? "success" : "failure");
        add("ffnewplaceinsert.php", r -> {
            update("INSERT INTO places (name, location, description, main_image, fflatitude, fflongitude, ffcity, ffcityid,"
                    + " ffttid, uploaderid, uploadername) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    r.get("placename"), r.get("placelocation"), r.get("placedes"), storeImage(r, "Place", r.get("imagepath")),
                    r.get("plat"), r.get("plongg"), r.get("fcity"), r.getInt("fcityid"), r.getInt("fttid"), r.get("uid"),
                    r.get("uname"));
            return "success";
        });
        // newest first; "end" here is the last index the screen asks for (ff2 0..3, Seeallphoto 0..15)
        add("famousplaceimage.php", r -> json("SELECT * FROM place_images WHERE ffid = ? ORDER BY img_id DESC LIMIT ? OFFSET ?",
                r.getInt("ffid"), r.getInt("end") - r.getInt("start") + 1, r.getInt("start")));
        add("famousplaceimageinsert.php", r -> {
            update("INSERT INTO place_images (ffid, ffname, userid, username, uploadimg, description) VALUES (?, ?, ?, ?, ?, ?)",
                    r.getInt("ffid"), r.get("ffname"), r.get("uid"), r.get("uname"),
                    storeImage(r, "Placephoto", r.get("imagepath")), r.get("description"));
            return "success";
        });
        add("famousplacecmt.php", r -> json("SELECT * FROM place_comments WHERE ffid = ? ORDER BY id", r.getInt("ffid")));
        add("famousplacecmtinsert.php", r -> {
            update("INSERT INTO place_comments (ffid, cmt_name, cmt, uid) VALUES (?, ?, ?, ?)",
                    r.getInt("ffid"), r.get("cmt_name"), r.get("cmt"), r.get("uid"));
            return "success";
        });
    }

    /** The places of region t, of township c only unless c is 0 or empty. */
    static List<Map<String, Object>> inRegion(Request r) throws Exception {
        return rows("SELECT * FROM places WHERE ffttid = ? AND (? = 0 OR ffcityid = ?) ORDER BY id",
                r.getInt("t"), r.getInt("c"), r.getInt("c"));
    }

    /** Rows [start, start + PAGE) of a listing. */
    static String page(Request r, List<Map<String, Object>> all) {
        int start = Math.min(r.getInt("start"), all.size());
        return json(all.subList(start, Math.min(start + PAGE, all.size())));
    }
}
