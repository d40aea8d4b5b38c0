package com.obvetor.zhongfu.changshua.dto;

/**
 * A notice as NoticeDialog shows it: msg is the pop-up text, details the full text opened from it.
 */
public class NoticeDTO {

    private String msg;
    private String noticeId;
    private String title;
    private String id;
    private String details;

    public NoticeDTO(String msg, String noticeId, String title, String id, String details) {
        this.msg = msg;
        this.noticeId = noticeId;
        this.title = title;
        this.id = id;
        this.details = details;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getDetails() {
        return details;
    }
}
