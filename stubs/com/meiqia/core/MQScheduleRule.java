package com.meiqia.core;

/** Stands in for Meiqia's rule for sending a chat to an assigned group. */
public enum MQScheduleRule {
    REDIRECT_GROUP
}
