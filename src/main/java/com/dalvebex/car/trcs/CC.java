package com.dalvebex.car.trcs;

import java.util.ArrayList;

/**
 * State of the more-apps screen shared across its openings. testflag is true at start, so the
 * first opening fetches the list; moreIMG holds the logo URLs, index-aligned with MoreApps.moreId.
 */
public class CC {
    public static boolean testflag = true;
    public static ArrayList<String> moreIMG = new ArrayList<String>();
}
