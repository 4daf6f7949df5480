/*
 * Translates fixed string keys into decimal price values through a static lookup table that is
 * filled once and afterwards only read. getInstance lazily creates the single shared object, and
 * on that first call runs putData to load all 661 key/price pairs into the static map before the
 * instance reference is published. getPrice reads that same static map and returns the stored
 * price for a known key, or 0.01 for anything else. Because the map is static and is filled only
 * through getInstance, the required order is getInstance first, then getPrice on the returned
 * object.
 */
package com.minovex.adsdk.mediation.aps;

import com.minovex.adsdk.common.util.AdLog;

import java.util.HashMap;

/**
 * Holds no per-object state; every instance reads the one class-wide map. An object obtained
 * through getInstance is therefore a handle that guarantees the table has been loaded before any
 * lookup is made on it.
 */
class PricePointMapping {

    /**
     * Package-private and empty. An object created here directly does not trigger putData, so
     * getPrice on it only works if getInstance has already run somewhere in the process; otherwise
     * the static map is still null when getPrice reads it.
     */
    PricePointMapping() {
    }

    /**
     * Log tag passed to AdLog when reporting how long the table fill took.
     */
    final static String TAG = "ADSDK_APS_PricePointMapping";

    /**
     * Shared singleton reference, null until the first getInstance completes. It is volatile, so
     * the assignment in getInstance happens-before any read that sees it non-null. Everything
     * putData stored into the map before that assignment is then visible to the reading thread as
     * well.
     */
    static volatile PricePointMapping instance;


    /**
     * Double-checked lazy initialisation. The unsynchronised outer check keeps later calls
     * lock-free. The synchronised inner check makes sure only one thread runs putData and
     * constructs the instance, even when several threads arrive at once. Every successful caller
     * receives the same object.
     */
    public static PricePointMapping getInstance() {
        // Fast path: once published, instance is non-null and the lock is skipped entirely.
        if (instance == null) {
            // Locks on the class object and holds that monitor across both the table fill and the
            // construction, so a second thread waits here until both are finished.
            synchronized (PricePointMapping.class) {
                // Re-checked under the lock because another thread may have finished
                // initialisation between the outer test and acquiring the lock. Without this check
                // the table would be filled a second time and a second instance would replace the
                // first.
                if (instance == null) {
                    // The table is loaded before instance is assigned, so no thread can obtain the
                    // singleton while the map is still empty or only partly filled.
                    putData();
                    // Volatile write that publishes the object. It comes after putData has
                    // returned, which is what makes the filled map visible to readers on the fast
                    // path.
                    instance = new PricePointMapping();
                }
            }
        }
        // If putData threw, the exception propagates, instance stays null and the lock is
        // released. The next call then retries the whole initialisation from the inner check.
        return instance;
    }

    /**
     * Class-wide table from key string to price. It is created and filled only inside putData and
     * then read by getPrice; nothing in the class removes or changes entries afterwards.
     */
    private static HashMap<String, Double> hashMap;

    /**
     * Fills hashMap with the full price table in one pass, timing the work and logging the elapsed
     * milliseconds. Callers must hold the class lock, as getInstance does, because HashMap does
     * not support concurrent writes. Prices rise through four bands of decreasing granularity,
     * from 0.10 up to 100.0, and a repeated key would keep only the later price.
     */
    private static void putData() {
        // Creates the map only when it is absent. After a failed earlier attempt the existing map
        // is reused, and put simply overwrites any key already stored with the same price.
        if (hashMap == null) {
            // Initial capacity of 512. With HashMap's default 0.75 load factor the resize
            // threshold is 384, so adding the 661 entries triggers one growth to 1024 buckets,
            // whose threshold of 768 holds the whole table.
            hashMap = new HashMap<>(512);
        }
        // Start of the timed section in wall-clock milliseconds. The logged figure can be 0 for a
        // fast fill, or skewed if the system clock changes during the fill.
        long startTime = System.currentTimeMillis();
        // First band: 91 entries from 0.10 to 1.00 in steps of 0.01, one key per cent. For
        // example, a lookup of j05q80 yields 1.00 and e0d1c0 yields 0.10.
        hashMap.put("e0d1c0", 0.10);
        hashMap.put("1dix2bk", 0.11);
        hashMap.put("mw01kw", 0.12);
        hashMap.put("1mek2kg", 0.13);
        hashMap.put("54q134", 0.14);
        hashMap.put("14na22o", 0.15);
        hashMap.put("tjqark", 0.16);
        hashMap.put("1t2abr4", 0.17);
        hashMap.put("bsga9s", 0.18);
        hashMap.put("1bb0b9c", 0.19);
        hashMap.put("ko3aio", 0.20);
        hashMap.put("1k6nbi8", 0.21);
        hashMap.put("2wta0w", 0.22);
        hashMap.put("12fdb0g", 0.23);
        hashMap.put("xzjsw0", 0.24);
        hashMap.put("1xi3tvk", 0.25);
        hashMap.put("g89se8", 0.26);
        hashMap.put("1fqttds", 0.27);
        hashMap.put("p3wsn4", 0.28);
        hashMap.put("1omgtmo", 0.29);
        hashMap.put("7cms5c", 0.30);
        hashMap.put("16v6t4w", 0.31);
        hashMap.put("sfrx8g", 0.32);
        hashMap.put("1ryby80", 0.33);
        hashMap.put("aohwqo", 0.34);
        hashMap.put("1a71xq8", 0.35);
        hashMap.put("jk4wzk", 0.36);
        hashMap.put("1j2oxz4", 0.37);
        hashMap.put("1suwhs", 0.38);
        hashMap.put("11bexhc", 0.39);
        hashMap.put("wvlfcw", 0.40);
        hashMap.put("1we5gcg", 0.41);
        hashMap.put("f4bev4", 0.42);
        hashMap.put("1emvfuo", 0.43);
        hashMap.put("nzyf40", 0.44);
        hashMap.put("1niig3k", 0.45);
        hashMap.put("68oem8", 0.46);
        hashMap.put("15r8fls", 0.47);
        hashMap.put("unooao", 0.48);
        hashMap.put("1u68pa8", 0.49);
        hashMap.put("cwensw", 0.50);
        hashMap.put("1ceyosg", 0.51);
        hashMap.put("ls1o1s", 0.52);
        hashMap.put("1lalp1c", 0.53);
        hashMap.put("40rnk0", 0.54);
        hashMap.put("13jbojk", 0.55);
        hashMap.put("z3i6f4", 0.56);
        hashMap.put("1ym27eo", 0.57);
        hashMap.put("hc85xc", 0.58);
        hashMap.put("1gus6ww", 0.59);
        hashMap.put("q7v668", 0.60);
        hashMap.put("1pqf75s", 0.61);
        hashMap.put("8gl5og", 0.62);
        hashMap.put("17z56o0", 0.63);
        hashMap.put("qrucxs", 0.64);
        hashMap.put("1qaedxc", 0.65);
        hashMap.put("90kcg0", 0.66);
        hashMap.put("18j4dfk", 0.67);
        hashMap.put("hw7cow", 0.68);
        hashMap.put("1herdog", 0.69);
        hashMap.put("4xc74", 0.70);
        hashMap.put("znhd6o", 0.71);
        hashMap.put("v7nv28", 0.72);
        hashMap.put("1uq7w1s", 0.73);
        hashMap.put("dgdukg", 0.74);
        hashMap.put("1cyxvk0", 0.75);
        hashMap.put("mc0utc", 0.76);
        hashMap.put("1lukvsw", 0.77);
        hashMap.put("4kqubk", 0.78);
        hashMap.put("143avb4", 0.79);
        hashMap.put("szr400", 0.80);
        hashMap.put("1sib4zk", 0.81);
        hashMap.put("b8h3i8", 0.82);
        hashMap.put("1ar14hs", 0.83);
        hashMap.put("k443r4", 0.84);
        hashMap.put("1jmo4qo", 0.85);
        hashMap.put("2cu39c", 0.86);
        hashMap.put("11ve48w", 0.87);
        hashMap.put("xfkm4g", 0.88);
        hashMap.put("1wy4n40", 0.89);
        hashMap.put("foalmo", 0.90);
        hashMap.put("1f6umm8", 0.91);
        hashMap.put("ojxlvk", 0.92);
        hashMap.put("1o2hmv4", 0.93);
        hashMap.put("6snlds", 0.94);
        hashMap.put("16b7mdc", 0.95);
        hashMap.put("rvsqgw", 0.96);
        hashMap.put("1recrgg", 0.97);
        hashMap.put("a4ipz4", 0.98);
        hashMap.put("19n2qyo", 0.99);
        hashMap.put("j05q80", 1.00);
        // Second band: the step widens to 0.10 and runs from 1.10 through 19.90, 189 entries. For
        // example, 5op7uo yields 1.10.
        hashMap.put("5op7uo", 1.10);
        hashMap.put("yjiznk", 1.20);
        hashMap.put("9uj4lc", 1.30);
        hashMap.put("n5zmyo", 1.40);
        hashMap.put("36sveo", 1.50);
        hashMap.put("sprim8", 1.60);
        hashMap.put("feb08w", 1.70);
        hashMap.put("m219fk", 1.80);
        hashMap.put("8qkr28", 1.90);
        hashMap.put("vhngg0", 2.00);
        hashMap.put("bigow0", 2.10);
        hashMap.put("otx79c", 2.20);
        hashMap.put("1ivb40", 2.30);
        hashMap.put("udp2ww", 2.40);
        hashMap.put("h28kjk", 2.50);
        hashMap.put("il6c5c", 2.60);
        hashMap.put("59pts0", 2.70);
        hashMap.put("y4jlkw", 2.80);
        hashMap.put("athpfk", 2.90);
        hashMap.put("o4y7sw", 3.00);
        hashMap.put("45rg8w", 3.10);
        hashMap.put("qwu5mo", 3.20);
        hashMap.put("dldn9c", 3.30);
        hashMap.put("k93wg0", 3.40);
        hashMap.put("6xne2o", 3.50);
        hashMap.put("wgm1a8", 3.60);
        hashMap.put("chf9q8", 3.70);
        hashMap.put("psvs3k", 3.80);
        hashMap.put("13vx1c", 3.90);
        hashMap.put("typou8", 4.00);
        hashMap.put("gn96gw", 4.10);
        hashMap.put("jz4b28", 4.20);
        hashMap.put("6nnsow", 4.30);
        hashMap.put("zihkhs", 4.40);
        hashMap.put("9fjqio", 4.50);
        hashMap.put("mr08w0", 4.60);
        hashMap.put("2rthc0", 4.70);
        hashMap.put("sas4jk", 4.80);
        hashMap.put("ezbm68", 4.90);
        hashMap.put("ln1vcw", 5.00);
        hashMap.put("8blczk", 5.10);
        hashMap.put("vp55hc", 5.20);
        hashMap.put("bpydxc", 5.30);
        hashMap.put("p1ewao", 5.40);
        hashMap.put("1qd05c", 5.50);
        hashMap.put("ul6ry8", 5.60);
        hashMap.put("h9q9kw", 5.70);
        hashMap.put("htpgcg", 5.80);
        hashMap.put("4i8xz4", 5.90);
        hashMap.put("xd2ps0", 6.00);
        hashMap.put("a20tmo", 6.10);
        hashMap.put("ndhc00", 6.20);
        hashMap.put("3eakg0", 6.30);
        hashMap.put("rjb8qo", 6.40);
        hashMap.put("e7uqdc", 6.50);
        hashMap.put("kvkzk0", 6.60);
        hashMap.put("7k4h6o", 6.70);
        hashMap.put("x334e8", 6.80);
        hashMap.put("d3wcu8", 6.90);
        hashMap.put("qfcv7k", 7.00);
        hashMap.put("cf18g", 7.10);
        hashMap.put("t78t1c", 7.20);
        hashMap.put("fvsao0", 7.30);
        hashMap.put("j7nf9c", 7.40);
        hashMap.put("5w6ww0", 7.50);
        hashMap.put("yr0oow", 7.60);
        hashMap.put("9n1fk0", 7.70);
        hashMap.put("myhxxc", 7.80);
        hashMap.put("2zb6dc", 7.90);
        hashMap.put("si9tkw", 8.00);
        hashMap.put("f6tb7k", 8.10);
        hashMap.put("lujke8", 8.20);
        hashMap.put("8j320w", 8.30);
        hashMap.put("va5reo", 8.40);
        hashMap.put("bayzuo", 8.50);
        hashMap.put("omfi80", 8.60);
        hashMap.put("1bdm2o", 8.70);
        hashMap.put("u67dvk", 8.80);
        hashMap.put("guqvi8", 8.90);
        hashMap.put("iso16o", 9.00);
        hashMap.put("5h7itc", 9.10);
        hashMap.put("yc1am8", 9.20);
        hashMap.put("b0zegw", 9.30);
        hashMap.put("ocfwu8", 9.40);
        hashMap.put("4d95a8", 9.50);
        hashMap.put("r4buo0", 9.60);
        hashMap.put("dsvcao", 9.70);
        hashMap.put("kgllhc", 9.80);
        hashMap.put("755340.0", 9.90);
        hashMap.put("wo3qbk", 10.00);
        hashMap.put("cowyrk", 10.10);
        hashMap.put("q0dh4w", 10.20);
        hashMap.put("nnksg", 10.30);
        hashMap.put("tihclc", 10.40);
        hashMap.put("g70u80", 10.50);
        hashMap.put("jivytc", 10.60);
        hashMap.put("67fgg0", 10.70);
        hashMap.put("z2988w", 10.80);
        hashMap.put("8zbe9s", 10.90);
        hashMap.put("marwn4", 11.00);
        hashMap.put("2bl534", 11.10);
        hashMap.put("rujsao", 11.20);
        hashMap.put("ej39xc", 11.30);
        hashMap.put("l6tj40", 11.40);
        hashMap.put("7vd0qo", 11.50);
        hashMap.put("w0dp1c", 11.60);
        hashMap.put("c16xhc", 11.70);
        hashMap.put("pcnfuo", 11.80);
        hashMap.put("21ljpc", 11.90);
        hashMap.put("uwfbi8", 12.00);
        hashMap.put("hkyt4w", 12.10);
        hashMap.put("i4xzwg", 12.20);
        hashMap.put("4thhj4", 12.30);
        hashMap.put("xob9c0", 12.40);
        hashMap.put("ad9d6o", 12.50);
        hashMap.put("nopvk0", 12.60);
        hashMap.put("3pj400", 12.70);
        hashMap.put("rfke80", 12.80);
        hashMap.put("e43vuo", 12.90);
        hashMap.put("kru51c", 13.00);
        hashMap.put("7gdmo0", 13.10);
        hashMap.put("wzc9vk", 13.20);
        hashMap.put("d05ibk", 13.30);
        hashMap.put("qbm0ow", 13.40);
        hashMap.put("8o6ps", 13.50);
        hashMap.put("t3hyio", 13.60);
        hashMap.put("fs1g5c", 13.70);
        hashMap.put("j3wkqo", 13.80);
        hashMap.put("5sg2dc", 13.90);
        hashMap.put("yn9u68", 14.00);
        hashMap.put("9y9z40", 14.10);
        hashMap.put("n9qhhc", 14.20);
        hashMap.put("3ajpxc", 14.30);
        hashMap.put("stid4w", 14.40);
        hashMap.put("fi1urk", 14.50);
        hashMap.put("m5s3y8", 14.60);
        hashMap.put("8ublkw", 14.70);
        hashMap.put("vleayo", 14.80);
        hashMap.put("bm7jeo", 14.90);
        hashMap.put("oxo1s0", 15.00);
        hashMap.put("1mm5mo", 15.10);
        hashMap.put("uhfxfk", 15.20);
        hashMap.put("h5zf28", 15.30);
        hashMap.put("icfoxs", 15.40);
        hashMap.put("50z6kg", 15.50);
        hashMap.put("xvsydc", 15.60);
        hashMap.put("akr280", 15.70);
        hashMap.put("nw7klc", 15.80);
        hashMap.put("3x0t1c", 15.90);
        hashMap.put("qo3if4", 16.00);
        hashMap.put("dcn01s", 16.10);
        hashMap.put("k0d98g", 16.20);
        hashMap.put("6owqv4", 16.30);
        hashMap.put("w7ve2o", 16.40);
        hashMap.put("c8omio", 16.50);
        hashMap.put("pk54w0", 16.60);
        hashMap.put("v59ts", 16.70);
        hashMap.put("tpz1mo", 16.80);
        hashMap.put("geij9c", 16.90);
        hashMap.put("jqdnuo", 17.00);
        hashMap.put("6ex5hc", 17.10);
        hashMap.put("z9qxa8", 17.20);
        hashMap.put("96t3b4", 17.30);
        hashMap.put("mi9log", 17.40);
        hashMap.put("2j2u4g", 17.50);
        hashMap.put("s21hc0", 17.60);
        hashMap.put("eqkyyo", 17.70);
        hashMap.put("leb85c", 17.80);
        hashMap.put("82ups0", 17.90);
        hashMap.put("vsw000", 18.00);
        hashMap.put("btp8g0", 18.10);
        hashMap.put("p55qtc", 18.20);
        hashMap.put("1u3uo0", 18.30);
        hashMap.put("uoxmgw", 18.40);
        hashMap.put("hdh43k", 18.50);
        hashMap.put("hxgav4", 18.60);
        hashMap.put("4lzshs", 18.70);
        hashMap.put("xgtkao", 18.80);
        hashMap.put("a5ro5c", 18.90);
        hashMap.put("nh86io", 19.00);
        hashMap.put("3i1eyo", 19.10);
        hashMap.put("rn239c", 19.20);
        hashMap.put("eblkw0", 19.30);
        hashMap.put("kzbu2o", 19.40);
        hashMap.put("7nvbpc", 19.50);
        hashMap.put("x6tyww", 19.60);
        hashMap.put("d7n7cw", 19.70);
        hashMap.put("qj3pq8", 19.80);
        hashMap.put("g5vr4", 19.90);
        // Third band: from 20.0 to 49.8, each whole unit carries six prices at .0, .2, .4, .5, .6
        // and .8, for 180 entries in all. Values such as 20.1 or 20.3 have no key, so no lookup
        // can return them.
        hashMap.put("taznk0", 20.0);
        hashMap.put("jbe9s0", 20.2);
        hashMap.put("yurj7k", 20.4);
        hashMap.put("9jx24g", 20.5);
        hashMap.put("mvdkhs", 20.6);
        hashMap.put("sf5g5c", 20.8);
        hashMap.put("lrf6yo", 21.0);
        hashMap.put("v71dz4", 21.2);
        hashMap.put("ojb4sg", 21.4);
        hashMap.put("1898n4", 21.5);
        hashMap.put("u330g0", 21.6);
        hashMap.put("ipjnr4", 21.8);
        hashMap.put("y8wx6o", 22.0);
        hashMap.put("o9bjeo", 22.2);
        hashMap.put("r17h8g", 22.4);
        hashMap.put("dpqyv4", 22.5);
        hashMap.put("kdh81s", 22.6);
        hashMap.put("wkzcw0", 22.8);
        hashMap.put("px93pc", 23.0);
        hashMap.put("to3mdc", 23.2);
        hashMap.put("joi8lc", 23.4);
        hashMap.put("6d1q80", 23.5);
        hashMap.put("z7vi0w", 23.6);
        hashMap.put("mge6f4", 23.8);
        hashMap.put("s0622o", 24.0);
        hashMap.put("lcfsw0", 24.2);
        hashMap.put("w5zytc", 24.4);
        hashMap.put("c6t79c", 24.5);
        hashMap.put("pi9pmo", 24.6);
        hashMap.put("v21la8", 24.8);
        hashMap.put("iak9og", 25.0);
        hashMap.put("xtxj40", 25.2);
        hashMap.put("nuc5c0", 25.4);
        hashMap.put("3v5ds0", 25.5);
        hashMap.put("r8p69s", 25.6);
        hashMap.put("kkyx34", 25.8);
        hashMap.put("wsh1xc", 26.0);
        hashMap.put("q4qsqo", 26.2);
        hashMap.put("swmqkg", 26.4);
        hashMap.put("fl6874", 26.5);
        hashMap.put("ix1csg", 26.6);
        hashMap.put("ygem80", 26.8);
        hashMap.put("n2v9j4", 27.0);
        hashMap.put("smn56o", 27.2);
        hashMap.put("lyww00", 27.4);
        hashMap.put("8ngdmo", 27.5);
        hashMap.put("vej30g", 27.6);
        hashMap.put("oqstts", 27.8);
        hashMap.put("uakphc", 28.0);
        hashMap.put("ii1yps", 28.2);
        hashMap.put("y1f85c", 28.4);
        hashMap.put("aqdc00", 28.5);
        hashMap.put("o1tudc", 28.6);
        hashMap.put("qtps74", 28.8);
        hashMap.put("k5zj0g", 29.0);
        hashMap.put("wdhnuo", 29.2);
        hashMap.put("ppreo0", 29.4);
        hashMap.put("10rjls", 29.5);
        hashMap.put("tvlbeo", 29.6);
        hashMap.put("jvzxmo", 29.8);
        hashMap.put("zfd728", 30.0);
        hashMap.put("mnvvgg", 30.2);
        hashMap.put("s7nr40", 30.4);
        hashMap.put("ew78qo", 30.5);
        hashMap.put("ljxhxc", 30.6);
        hashMap.put("vprmkg", 30.8);
        hashMap.put("p21dds", 31.0);
        hashMap.put("ult91c", 31.2);
        hashMap.put("hubxfk", 31.4);
        hashMap.put("4ivf28", 31.5);
        hashMap.put("xdp6v4", 31.6);
        hashMap.put("ne3t34", 31.8);
        hashMap.put("rjxpts", 32.0);
        hashMap.put("kw7gn4", 32.2);
        hashMap.put("x3plhc", 32.4);
        hashMap.put("d4itxc", 32.5);
        hashMap.put("qfzcao", 32.6);
        hashMap.put("t7va4g", 32.8);
        hashMap.put("j89wcg", 33.0);
        hashMap.put("yrn5s0", 33.2);
        hashMap.put("mz4f0g", 33.4);
        hashMap.put("2zxngg", 33.5);
        hashMap.put("siwao0", 33.6);
        hashMap.put("lv61hc", 33.8);
        hashMap.put("vas8hs", 34.0);
        hashMap.put("on1zb4", 34.2);
        hashMap.put("u6tuyo", 34.4);
        hashMap.put("gvdclc", 34.5);
        hashMap.put("itai9s", 34.6);
        hashMap.put("ycnrpc", 34.8);
        hashMap.put("od2dxc", 35.0);
        hashMap.put("r4ybr4", 35.2);
        hashMap.put("kh82kg", 35.4);
        hashMap.put("75rk74", 35.5);
        hashMap.put("woq7eo", 35.6);
        hashMap.put("q0zy80", 35.8);
        hashMap.put("tfcz5s", 36.0);
        hashMap.put("jfrlds", 36.2);
        hashMap.put("yz4utc", 36.4);
        hashMap.put("8w70u8", 36.5);
        hashMap.put("m7nj7k", 36.6);
        hashMap.put("rrfev4", 36.8);
        hashMap.put("l3p5og", 37.0);
        hashMap.put("vx9bls", 37.2);
        hashMap.put("p9j2f4", 37.4);
        hashMap.put("1yh69s", 37.5);
        hashMap.put("utay2o", 37.6);
        hashMap.put("i1tmgw", 37.8);
        hashMap.put("xl6vwg", 38.0);
        hashMap.put("nlli4g", 38.2);
        hashMap.put("rcg0sg", 38.4);
        hashMap.put("e0zif4", 38.5);
        hashMap.put("koprls", 38.6);
        hashMap.put("ww7wg0", 38.8);
        hashMap.put("q8hn9c", 39.0);
        hashMap.put("t0dl34", 39.2);
        hashMap.put("j0s7b4", 39.4);
        hashMap.put("5pboxs", 39.5);
        hashMap.put("yk5gqo", 39.6);
        hashMap.put("n6m41s", 39.8);
        hashMap.put("sqdzpc", 40.0);
        hashMap.put("m2nqio", 40.2);
        hashMap.put("vi9xj4", 40.4);
        hashMap.put("bj35z4", 40.5);
        hashMap.put("oujocg", 40.6);
        hashMap.put("uebk00", 40.8);
        hashMap.put("ifvaww", 41.0);
        hashMap.put("xz8kcg", 41.2);
        hashMap.put("nzn6kg", 41.4);
        hashMap.put("40gf0g", 41.5);
        hashMap.put("qrj4e8", 41.6);
        hashMap.put("k3sv7k", 41.8);
        hashMap.put("wbb01s", 42.0);
        hashMap.put("pnkqv4", 42.2);
        hashMap.put("ttenls", 42.4);
        hashMap.put("ghy58g", 42.5);
        hashMap.put("jtt9ts", 42.6);
        hashMap.put("zd6j9c", 42.8);
        hashMap.put("mlp7nk", 43.0);
        hashMap.put("s5h3b4", 43.2);
        hashMap.put("lhqu4g", 43.4);
        hashMap.put("86abr4", 43.5);
        hashMap.put("vwblz4", 43.6);
        hashMap.put("p8lcsg", 43.8);
        hashMap.put("usd8g0", 44.0);
        hashMap.put("i0vwu8", 44.2);
        hashMap.put("xk969s", 44.4);
        hashMap.put("a97a4g", 44.5);
        hashMap.put("nknshs", 44.6);
        hashMap.put("rqhp8g", 44.8);
        hashMap.put("l2rg1s", 45.0);
        hashMap.put("xa9kw0", 45.2);
        hashMap.put("qmjbpc", 45.4);
        hashMap.put("jlhq8", 45.5);
        hashMap.put("tef9j4", 45.6);
        hashMap.put("jetvr4", 45.8);
        hashMap.put("yy756o", 46.0);
        hashMap.put("mt6wow", 46.2);
        hashMap.put("scyscg", 46.4);
        hashMap.put("f1i9z4", 46.5);
        hashMap.put("lp8j5s", 46.6);
        hashMap.put("v4uq68", 46.8);
        hashMap.put("oh4gzk", 47.0);
        hashMap.put("u0wcn4", 47.2);
        hashMap.put("inczy8", 47.4);
        hashMap.put("5bwhkw", 47.5);
        hashMap.put("y6q9ds", 47.6);
        hashMap.put("o74vls", 47.8);
        hashMap.put("qz0tfk", 48.0);
        hashMap.put("kbak8w", 48.2);
        hashMap.put("wisp34", 48.4);
        hashMap.put("cjlxj4", 48.5);
        hashMap.put("pv2fwg", 48.6);
        hashMap.put("tlwykg", 48.8);
        hashMap.put("jmbksg", 49.0);
        hashMap.put("z5ou80", 49.2);
        hashMap.put("me7im8", 49.4);
        hashMap.put("2f0r28", 49.5);
        hashMap.put("rxze9s", 49.6);
        hashMap.put("la9534", 49.8);
        // Fourth band: from 50.0 to 99.8, each whole unit carries four prices at .0, .3, .5 and
        // .8, for 200 entries. For example, w3tb0g yields 50.0 and 1sai7eo yields 50.3.
        hashMap.put("w3tb0g", 50.0);
        hashMap.put("1sai7eo", 50.3);
        hashMap.put("hoef40", 50.5);
        hashMap.put("1b37dog", 50.8);
        hashMap.put("ns5hj4", 51.0);
        hashMap.put("1hx6dq8", 51.3);
        hashMap.put("7b2lfk", 51.5);
        hashMap.put("13hrhts", 51.8);
        hashMap.put("sy6xa8", 52.0);
        hashMap.put("1vsm2v4", 52.3);
        hashMap.put("9syxvk", 52.5);
        hashMap.put("1fz981s", 52.8);
        hashMap.put("m0h2ps", 53.0);
        hashMap.put("1m30agw", 53.3);
        hashMap.put("1hb4e8", 53.5);
        hashMap.put("17nlekg", 53.8);
        hashMap.put("y2zev4", 54.0);
        hashMap.put("1u9ob9c", 54.3);
        hashMap.put("djtgjk", 54.5);
        hashMap.put("19qicxs", 54.8);
        hashMap.put("prblds", 55.0);
        hashMap.put("1kk2iv4", 55.3);
        hashMap.put("6m3lz4", 55.5);
        hashMap.put("100wkjk", 55.8);
        hashMap.put("s97xts", 56.0);
        hashMap.put("1yfi800", 56.3);
        hashMap.put("boe77k", 56.5);
        hashMap.put("1eitcsg", 56.8);
        hashMap.put("hs59mo", 57.0);
        hashMap.put("1nyfjsw", 57.3);
        hashMap.put("3cqdq8", 57.5);
        hashMap.put("14t7ke8", 57.8);
        hashMap.put("x1ixog", 58.0);
        hashMap.put("1qgbw8w", 58.3);
        hashMap.put("fu83y8", 58.5);
        hashMap.put("1c0x0cg", 58.8);
        hashMap.put("mwxr7k", 59.0);
        hashMap.put("1j3mnls", 59.3);
        hashMap.put("8hivb4", 59.5);
        hashMap.put("11wbtvk", 59.8);
        hashMap.put("u4n75s", 60.0);
        hashMap.put("1vl4dts", 60.3);
        hashMap.put("azf7r4", 60.5);
        hashMap.put("1h5phxc", 60.8);
        hashMap.put("kf1erk", 61.0);
        hashMap.put("1n9gkcg", 61.3);
        hashMap.put("nytc0", 61.5);
        hashMap.put("16u93i8", 61.8);
        hashMap.put("z2kgsg", 62.0);
        hashMap.put("1shdfcw", 62.3);
        hashMap.put("ejeigw", 62.5);
        hashMap.put("19c5fy8", 62.8);
        hashMap.put("pcyoe8", 63.0);
        hashMap.put("1ljnksg", 63.3);
        hashMap.put("4tsq2o", 63.5);
        hashMap.put("110hmgw", 63.8);
        hashMap.put("rfvmrk", 64.0);
        hashMap.put("1xm5wxs", 64.3);
        hashMap.put("d0gqv4", 64.5);
        hashMap.put("1d2zym8", 64.8);
        hashMap.put("j47ta8", 65.0);
        hashMap.put("1pai3gg", 65.3);
        hashMap.put("3auygw", 65.5);
        hashMap.put("165a41s", 65.8);
        hashMap.put("vlpji8", 66.0);
        hashMap.put("1rsefwg", 66.3);
        hashMap.put("h6anls", 66.5);
        hashMap.put("1b7kpa8", 66.8);
        hashMap.put("nwit4w", 67.0);
        hashMap.put("1hbbrpc", 67.3);
        hashMap.put("6p7zeo", 67.5);
        hashMap.put("12vwvsw", 67.8);
        hashMap.put("tqaa68", 68.0);
        hashMap.put("1wkpfr4", 68.3);
        hashMap.put("974buo", 68.5);
        hashMap.put("1fdem0w", 68.8);
        hashMap.put("lemgow", 69.0);
        hashMap.put("1mg49a8", 69.3);
        hashMap.put("1uf37k", 69.5);
        hashMap.put("180pdds", 69.8);
        hashMap.put("xh4su8", 70.0);
        hashMap.put("1tntp8g", 70.3);
        hashMap.put("ebwtfk", 70.5);
        hashMap.put("1ailpts", 70.8);
        hashMap.put("qjey9s", 71.0);
        hashMap.put("1jy7wu8", 71.3);
        hashMap.put("608zy8", 71.5);
        hashMap.put("1059w5c", 71.8);
        hashMap.put("sdl9fk", 72.0);
        hashMap.put("1yjvjls", 72.3);
        hashMap.put("b6afpc", 72.5);
        hashMap.put("1e0pla8", 72.8);
        hashMap.put("inzh1c", 73.0);
        hashMap.put("1ou9r7k", 73.3);
        hashMap.put("48kl4w", 73.5);
        hashMap.put("14b3sw0", 73.8);
        hashMap.put("wjf668", 74.0);
        hashMap.put("1qx6pkw", 74.3);
        hashMap.put("gb2xa8", 74.5);
        hashMap.put("1chrtog", 74.8);
        hashMap.put("metzpc", 75.0);
        hashMap.put("1iliw3k", 75.3);
        hashMap.put("7zf3sw", 75.5);
        hashMap.put("12s61a8", 75.8);
        hashMap.put("v0hekg", 76.0);
        hashMap.put("1v30mbk", 76.3);
        hashMap.put("ahbg8w", 76.5);
        hashMap.put("1gnlqf4", 76.8);
        hashMap.put("kjeqdc", 77.0);
        hashMap.put("1ndtvy8", 77.3);
        hashMap.put("8s1s", 77.5);
        hashMap.put("166j280", 77.8);
        hashMap.put("yeufi8", 78.0);
        hashMap.put("1t7lczk", 78.3);
        hashMap.put("f9mg3k", 78.5);
        hashMap.put("18ofeo0", 78.8);
        hashMap.put("op8n40", 79.0);
        hashMap.put("1kvxji8", 79.3);
        hashMap.put("5519mo", 79.5);
        hashMap.put("11bq60w", 79.8);
        hashMap.put("qs5lhc", 80.0);
        hashMap.put("1wyfvnk", 80.3);
        hashMap.put("ccqpkw", 80.5);
        hashMap.put("1dt7w8w", 80.8);
        hashMap.put("jufqww", 81.0);
        hashMap.put("1q0q134", 81.3);
        hashMap.put("2n4x6o", 81.5);
        hashMap.put("15hk2rk", 81.8);
        hashMap.put("vrhfk0", 82.0);
        hashMap.put("1ry6by8", 82.3);
        hashMap.put("hc2jnk", 82.5);
        hashMap.put("1aqvi80", 82.8);
        hashMap.put("nftm2o", 83.0);
        hashMap.put("1i8kjk0", 83.3);
        hashMap.put("7mgr9c", 83.5);
        hashMap.put("13t5nnk", 83.8);
        hashMap.put("t9l340", 84.0);
        hashMap.put("1w408ow", 84.3);
        hashMap.put("9pdpmo", 84.5);
        hashMap.put("1fvnzsw", 84.8);
        hashMap.put("lwvugw", 85.0);
        hashMap.put("1lzf280", 85.3);
        hashMap.put("1dpw5c", 85.5);
        hashMap.put("17k06bk", 85.8);
        hashMap.put("yedkow", 86.0);
        hashMap.put("1ul2h34", 86.3);
        hashMap.put("dv7mdc", 86.5);
        hashMap.put("1a1wirk", 86.8);
        hashMap.put("q2pr7k", 87.0);
        hashMap.put("1k3zsw0", 87.3);
        hashMap.put("660w00", 87.5);
        hashMap.put("zktukg", 87.8);
        hashMap.put("rt57uo", 88.0);
        hashMap.put("1xzfi0w", 88.3);
        hashMap.put("bzsd1c", 88.5);
        hashMap.put("1eu7im8", 88.8);
        hashMap.put("i3jfgg", 89.0);
        hashMap.put("1o9tpmo", 89.3);
        hashMap.put("3o4jk0", 89.5);
        hashMap.put("14pmc5c", 89.8);
        hashMap.put("wxxpfk", 90.0);
        hashMap.put("1qcqo00", 90.3);
        hashMap.put("fqmvpc", 90.5);
        hashMap.put("1bxbs3k", 90.8);
        hashMap.put("n8bx1c", 91.0);
        hashMap.put("1jf0tfk", 91.3);
        hashMap.put("8sx14w", 91.5);
        hashMap.put("127pzpc", 91.8);
        hashMap.put("ug1czk", 92.0);
        hashMap.put("1v8sidc", 92.3);
        hashMap.put("an3cao", 92.5);
        hashMap.put("1gtdmgw", 92.8);
        hashMap.put("k2pjb4", 93.0);
        hashMap.put("1mx4ow0", 93.3);
        hashMap.put("xhjwg", 93.5);
        hashMap.put("173ru2o", 93.8);
        hashMap.put("zc37cw", 94.0);
        hashMap.put("1sqw5xc", 94.3);
        hashMap.put("esx91c", 94.5);
        hashMap.put("196osg0", 94.8);
        hashMap.put("p7i0w0", 95.0);
        hashMap.put("1le6xa8", 95.3);
        hashMap.put("4oc2kg", 95.5);
        hashMap.put("10v0yyo", 95.8);
        hashMap.put("rpedc0", 96.0);
        hashMap.put("1xvoni8", 96.3);
        hashMap.put("d9zhfk", 96.5);
        hashMap.put("1dcip6o", 96.8);
        hashMap.put("jdqjuo", 97.0);
        hashMap.put("1pk0u0w", 97.3);
        hashMap.put("2swt8g", 97.5);
        hashMap.put("15nbytc", 97.8);
        hashMap.put("v3re9s", 98.0);
        hashMap.put("1ragao0", 98.3);
        hashMap.put("gocidc", 98.5);
        hashMap.put("1bh3fuo", 98.8);
        hashMap.put("o61jpc", 99.0);
        hashMap.put("1hkui9s", 99.3);
        hashMap.put("6yqpz4", 99.5);
        hashMap.put("135fmdc", 99.8);
        // Top of the table; 100.0 is the highest price any key can return.
        hashMap.put("tktmo0", 100.0);
        // End of the timed section, taken after the last put so the measurement covers the whole
        // fill.
        long endTime = System.currentTimeMillis();
        // Reports the fill duration, endTime minus startTime, to AdLog under TAG. For example, a
        // start of 1000 and an end of 1004 give time = 4.
        AdLog.log(TAG, "putData()  time = " + (endTime - startTime));
    }

    /**
     * Looks up the price for a key in the static table. A key that is not present, including null
     * since no null key is ever stored, falls back to 0.01. That fallback is below the smallest
     * stored price of 0.10, so it can be told apart from every real entry. The map must already
     * have been created by getInstance.
     */
    Double getPrice(String slotUUID) {
        // Primitive holder, so both branches assign a plain double that is boxed to Double only on
        // return; the result is therefore never null.
        double price;
        // Checked with containsKey before get, so the unboxing below only happens for keys known
        // to be present; every stored value is a non-null double literal.
        if (hashMap.containsKey(slotUUID)) {
            // For example, the key tktmo0 gives 100.0 and 1dix2bk gives 0.11.
            price = hashMap.get(slotUUID);
        } else {
            // Default for any key not in the table, for example abc.
            price = 0.01d;
        }
        // Autoboxed here. Separate calls can return distinct Double objects for the same price, so
        // callers compare results with equals or after unboxing rather than by reference.
        return price;
    }

}
