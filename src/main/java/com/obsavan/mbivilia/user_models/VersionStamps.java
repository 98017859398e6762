/*
 * Two public string fields with no defaults; both are null until assigned.
 */
package com.obsavan.mbivilia.user_models;

/** The server's change stamps (VersionStamps node): aps for the settings, ads for the notifications. */
public class VersionStamps {
    public String aps;
    public String ads;
}
