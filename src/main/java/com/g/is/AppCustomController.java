package com.g.is;

/** The values the app adds to every report, and where the engine tells of a failed send (its error, not its logs). */
public interface AppCustomController {
    String getOaid();

    String getSmId();

    UserInfo getUserInfo();

    void setLogProducerClientError(int code, int logCount, String errorMessage, String error);
}
