// Stand-in for JShare's cn.jiguang.share.android.api.ShareParams (JShare is served by no
// registry): the content of one share. Share types: 1 text, 2 image, 3 webpage, 10 mini program.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class ShareParams {
    private int shareType;
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private Bitmap imageData;
    private String miniProgramPath;
    private String miniProgramUserName;
    private int miniProgramType;
    private boolean miniProgramWithShareTicket;
    private Bitmap miniProgramImageData;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setMiniProgramUserName(String miniProgramUserName) {
        this.miniProgramUserName = miniProgramUserName;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public void setMiniProgramWithShareTicket(boolean miniProgramWithShareTicket) {
        this.miniProgramWithShareTicket = miniProgramWithShareTicket;
    }

    public void setMiniProgramImageData(Bitmap miniProgramImageData) {
        this.miniProgramImageData = miniProgramImageData;
    }

    /** Names what the share of this type lacks, or null when it has what its type needs. */
    String missingContent() {
        switch (shareType) {
            case 1:
                return TextUtils.isEmpty(text) ? "text" : null;
            case 2:
                return imageData == null && TextUtils.isEmpty(imageUrl) ? "image" : null;
            case 3:
                return TextUtils.isEmpty(url) ? "url" : null;
            case 10:
                return TextUtils.isEmpty(miniProgramPath) || TextUtils.isEmpty(miniProgramUserName)
                        ? "miniProgramPath/miniProgramUserName" : null;
            default:
                return "shareType";
        }
    }
}
