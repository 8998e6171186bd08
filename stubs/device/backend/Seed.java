/**
 * Part of the parking-backend stand-in: what the seed file implies. Each road section's berths (its
 * "berthcode" prefix and "berths" count give six-digit berth numbers), and the seeded orders' times, which the
 * file gives as minutes before the start of the server.
 */
package backend;

final class Seed {

    private Seed() {
    }

    static void expand() {
        for (J s : Db.t("section")) {
            String prefix = s.s("berthprefix");
            for (int i = 1; i <= s.i("berths"); i++) {
                Db.add("berth", J.of("berthcode", prefix + String.format("%02d", i), "sectionid", s.s("sectionid")));
            }
        }
        long now = Backend.now();
        for (String table : new String[]{"roadorder", "ploorder", "chargeorder", "wallet", "rechargerecord", "coupon", "discount", "card", "account"}) {
            for (J row : Db.t(table)) {
                for (String key : new String[]{"intime", "outtime", "endtime", "paytime", "starttime", "time", "createtime", "applytime"}) {
                    String ago = key + "_minutesago";
                    if (row.containsKey(ago)) {
                        row.put(key, now - row.l(ago) * 60_000L);
                        row.remove(ago);
                    }
                }
                if (row.containsKey("validdays")) row.put("endtime", now + row.l("validdays") * 24 * 3600_000L);
            }
        }
        for (J o : Db.t("roadorder")) {
            J s = Db.one("section", "sectionid", o.s("sectionid"));
            if (s != null) {
                o.put("sectionname", s.s("sectionname"));
                o.put("comid", s.s("comid"));
                o.put("cantonid", s.s("cantonid"));
            }
            if (o.is("status", ParkingApi.LEFT) && !o.containsKey("fee")) {
                long minutes = (o.l("outtime") - o.l("intime")) / 60000;
                o.put("fee", ParkingApi.fee(s, o.s("vehicletype"), minutes));
                o.put("wasarrear", true);
            }
        }
    }
}
