// Stands in for the app's PHP back end: the scripts of one area, registered with StubServer.
package stubserver;

import static stubserver.StubServer.*;

import java.util.List;
import java.util.Map;

class AccountEndpoints {
    /** The 20 hotel keys the hotel lists read. */
    static final String HOTEL = "hotel_id, view, hotelname, rate, hotellocation, phone, oneprice, twiceprice,"
            + " breakfast, wififree, url1, carpark, pets, bar, hotellatitude, hotellongitude, discount, description,"
            + " city, userid";
    static final String PAGED = " OFFSET ? ROWS FETCH NEXT " + PAGE + " ROWS ONLY";

    static void register() {
        add("Pyinal.php", r -> json("SELECT pid, pnamemyann, purl FROM regions ORDER BY pid"));
        add("ffcityfornewadd.php", r -> json("SELECT cid, cname FROM townships WHERE pid = ? ORDER BY cid",
                r.getInt("pid")));

        // login: status-uid-name-phone-type-business-foreigner-pic, split on "-" by Loginpage
        add("traveltomyanmarlogin.php", r -> {
            List<Map<String, Object>> u = rows("SELECT uid, username, phone, type, business, foreigner, pic"
                    + " FROM users WHERE phone = ? AND password = ?", r.get("phone"), r.get("password"));
            if (u.isEmpty()) {
                return "failure-0-0-0-0-0-0-0";
            }
            StringBuilder sb = new StringBuilder("success");
            for (Object v : u.get(0).values()) {
                sb.append('-').append(v);
            }
            return sb.toString();
        });
        add("traveltomyanmarRegistration.php", r -> {
            if (value("SELECT uid FROM users WHERE phone = ?", r.get("phone")) != null) {
                return "failure";
            }
            update("INSERT INTO users (username, city, town, phone, password, type, business, foreigner)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", r.get("username"), r.get("city"), r.get("town"),
                    r.get("phone"), r.get("password"), r.get("type"), r.get("business"), r.get("foreigner"));
            return "success";
        });

        add("rowcount.php", r -> {
            int id = r.getInt("id");
            return value("SELECT COUNT(*) FROM places WHERE ffttid = ?", id) + "&"
                    + value("SELECT COUNT(*) FROM hotels WHERE ttid = ?", id) + "&"
                    + value("SELECT COUNT(*) FROM restaurants WHERE rrttid = ?", id) + "&"
                    + value("SELECT COUNT(*) FROM emergency WHERE pid = ?", id);
        });
        add("emphp.php", r -> r.get("id").isEmpty()
                ? json("SELECT ename, ephone FROM emergency ORDER BY eid")
                : json("SELECT ename, ephone FROM emergency WHERE pid = ? ORDER BY eid", r.getInt("id")));

        // ads: a paid ad runs from startdate to enddate; only a test can set one paid
        // with no running ad it answers no list, which MainActivity shows as its "No Ads" state
        add("getads.php", r -> {
            List<Map<String, Object>> ads = rows("SELECT " + HOTEL + " FROM hotels WHERE hotel_id IN (SELECT hhid"
                    + " FROM ads WHERE paid AND CURRENT_DATE BETWEEN startdate AND enddate) ORDER BY hotel_id");
            return ads.isEmpty() ? "noads" : json(ads);
        });
        // sorf&adhid&startdate&enddate&permit&rnd&runnornot, split on "&" by hh2; no ad answers fewer fields,
        // which is what shows hh2's no-ads panel
        add("checkads.php", r -> {
            List<Map<String, Object>> ad = rows("SELECT id, startdate, enddate, paid, days,"
                    + " CASE WHEN NOT paid THEN 'notpay' WHEN enddate < CURRENT_DATE THEN 'out' ELSE 'running' END"
                    + " FROM ads WHERE hhid = ? ORDER BY id DESC LIMIT 1", r.getInt("hhid"));
            if (ad.isEmpty()) {
                return "noads";
            }
            StringBuilder sb = new StringBuilder("success");
            for (Object v : ad.get(0).values()) {
                sb.append('&').append(v);
            }
            return sb.toString();
        });
        add("adsnewdatasent.php", r -> {
            int days = r.getInt("month");
            if (days <= 0 || value("SELECT hotel_id FROM hotels WHERE hotel_id = ?", r.getInt("hhid")) == null) {
                return "failure";
            }
            update("INSERT INTO ads (hhid, days, price, startdate, enddate)"
                    + " VALUES (?, ?, ?, CURRENT_DATE, DATEADD(DAY, ?, CURRENT_DATE))",
                    r.getInt("hhid"), days, r.getInt("price"), days);
            return "success";
        });
        add("JsonDataForFF2.php", r -> json("SELECT " + HOTEL + " FROM hotels ORDER BY hotel_id"));

        // the profile's lists: the user's own places, hotels, restaurants, a page from start
        add("famousplaceallforuploader.php", r -> json("SELECT id, name, location, description, main_image,"
                + " fflatitude, fflongitude, ffcity, uploaderid, view, uploadername FROM places"
                + " WHERE uploaderid = ? ORDER BY id" + PAGED, r.get("uid"), Math.max(0, r.getInt("start"))));
        add("hhallforuploader.php", r -> json("SELECT " + HOTEL + " FROM hotels WHERE userid = ? ORDER BY hotel_id"
                + PAGED, r.get("uid"), Math.max(0, r.getInt("start"))));
        add("rrallforuploader.php", r -> json("SELECT rrid, rrname, rrlocation, rrurl, rropentime, rrclosetime,"
                + " rrlatitude, rrlongitude, rrdescription, rrphone, rrcity, rrcityid, rrttid, uid, uname, view,"
                + " breakfast, lunch, dinner FROM restaurants WHERE uid = ? ORDER BY rrid" + PAGED,
                r.get("uid"), Math.max(0, r.getInt("start"))));
    }
}
