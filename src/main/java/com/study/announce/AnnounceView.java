/*
 * Text view built from one notice. It shows the title, or the content when the title is null or
 * empty, and hands the notice URL to the listener on click.
 */
package com.study.announce;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.study.announce.bridge.NoticeBeanResp;

/**
 * 公告栏：显示公告标题，点击打开公告链接
 */
public class AnnounceView extends TextView {

    public AnnounceView(Context context, NoticeBeanResp notice, OnUrlClickListener listener) {
        super(context);
        setText(TextUtils.isEmpty(notice.getTitle()) ? notice.getContent() : notice.getTitle());
        setOnClickListener(v -> listener.onUrlClick(notice.getUrl()));
    }

    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }
}
