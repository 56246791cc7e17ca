package com.galtetec.lrsmallsdk.small.entity;

/** Stand-in for the maker's small SDK: the log server's answer. */
public class InitEntity {
}
