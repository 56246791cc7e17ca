package com.galtetec.lrsmallsdk.small;

/** Stand-in for the maker's small SDK: the log server's addresses. */
public class Constant {
    public static String HOST = System.getProperty("lrsdk.host", "http://localhost:8080");
    public static String URL_LOG_COMMON = HOST + "/log/common";
    public static String URL_LOG_AD = HOST + "/log/ad";
}
