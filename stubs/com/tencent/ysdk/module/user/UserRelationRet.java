package com.tencent.ysdk.module.user;

/** Stands in for Tencent YSDK's answer to a relation (friends/profile) query. */
public class UserRelationRet {
}
