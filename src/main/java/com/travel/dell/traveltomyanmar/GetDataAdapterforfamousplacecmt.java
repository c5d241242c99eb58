/*
 * Holds one comment record: the commenter's name, the comment text and two id strings, cmt_frid
 * and cmt_uid. The fields are public and also have getters and setters, so both ways of access
 * reach the same values.
 */
package com.travel.dell.traveltomyanmar;

public class GetDataAdapterforfamousplacecmt {
    public String cmt_name;

    public String getCmt_name() {
        return cmt_name;
    }

    public void setCmt_name(String cmt_name) {
        this.cmt_name = cmt_name;
    }

    public String getCmttext() {
        return cmttext;
    }

    public void setCmttext(String cmttext) {
        this.cmttext = cmttext;
    }

    public String cmttext;

    public String getCmt_frid() {
        return cmt_frid;
    }

    public void setCmt_frid(String cmt_frid) {
        this.cmt_frid = cmt_frid;
    }

    public String getCmt_uid() {
        return cmt_uid;
    }

    public void setCmt_uid(String cmt_uid) {
        this.cmt_uid = cmt_uid;
    }

    public String cmt_frid;
    public String cmt_uid;

}
