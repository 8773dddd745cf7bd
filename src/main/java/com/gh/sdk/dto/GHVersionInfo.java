/*
 * Holds the update and configuration data from a version check: app package update fields, SDK
 * update fields, the name, size and key of a downloadable file, language-pack rule fields and
 * notice display settings. It is a plain mutable bean with the implicit no-argument constructor,
 * so any field never set stays at 0 for numbers and null for Strings. The class only stores
 * values; it does no validation and gives no meaning to particular values.
 */
package com.gh.sdk.dto;

public class GHVersionInfo
{
    /**
     * The int fields here and below are stored as given; the class checks no range and defines no
     * accepted values, so callers must agree on their meaning elsewhere.
     */
    private int packageUpdate;
    private int showPackageUpdateView;
    private String updateContent;
    private String packageUrl;
    private int newestPackageVersion;
    private int isShowFb;
    private int sdkNewestVersion;
    private String sdkUpdateUrl;
    private int sdkUpdate;
    private String sdkFileKey;
    private String filename;
    /**
     * fileSize is the only long field, so sizes above Integer.MAX_VALUE (2,147,483,647, about 2
     * GiB) fit without overflow.
     */
    private long fileSize;

    //语言包下载规则字段
    private int isAppointLanguage;
    /**
     * The language-pack rule is split across isAppointLanguage (int) and language (String); both
     * are set separately and nothing keeps them consistent.
     */
    private String language;

    //公告显示配置
    private int showNotice;
    private String noticeUrl;
    
    /**
     * Lists all sixteen fields in declaration order; an unset String prints as "null" through
     * string concatenation rather than throwing.
     */
    @Override
    public String toString()
    {
        return "GHVersionInfo [packageUpdate=" + packageUpdate
            + ", showPackageUpdateView=" + showPackageUpdateView
            + ", updateContent=" + updateContent + ", packageUrl="
            + packageUrl + ", newestPackageVersion=" + newestPackageVersion
            + ", isShowFb=" + isShowFb + ", sdkNewestVersion=" + sdkNewestVersion
            + ", sdkUpdateUrl=" + sdkUpdateUrl + ", sdkUpdate=" + sdkUpdate
            + ", sdkFileKey=" + sdkFileKey
            + ", filename=" + filename
            + ", fileSize=" + fileSize
            + ", isAppointLanguage=" + isAppointLanguage
            + ", language=" + language
            + ", showNotice=" + showNotice
            + ", noticeUrl=" + noticeUrl
            + "]";
    }

    /**
     * Getters return the stored value unchanged, so a String getter returns null if its setter was
     * never called.
     */
    public long getFileSize()
    {
        return fileSize;
    }

    public String getFilename()
    {
        return filename;
    }

    public int getIsAppointLanguage()
    {
        return isAppointLanguage;
    }

    public int getIsShowFb()
    {
        return isShowFb;
    }

    public String getLanguage()
    {
        return language;
    }

    public int getNewestPackageVersion()
    {
        return newestPackageVersion;
    }

    public String getNoticeUrl()
    {
        return noticeUrl;
    }

    public int getPackageUpdate()
    {
        return packageUpdate;
    }

    public String getPackageUrl()
    {
        return packageUrl;
    }

    public String getSdkFileKey()
    {
        return sdkFileKey;
    }

    public int getSdkNewestVersion()
    {
        return sdkNewestVersion;
    }

    public int getSdkUpdate()
    {
        return sdkUpdate;
    }

    public String getSdkUpdateUrl()
    {
        return sdkUpdateUrl;
    }

    public int getShowNotice()
    {
        return showNotice;
    }

    public int getShowPackageUpdateView()
    {
        return showPackageUpdateView;
    }

    public String getUpdateContent()
    {
        return updateContent;
    }

    /**
     * Setters overwrite without checks and return void, so unlike a fluent builder they cannot be
     * chained.
     */
    public void setFileSize(long fileSize)
    {
        this.fileSize = fileSize;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    public void setIsAppointLanguage(int isAppointLanguage)
    {
        this.isAppointLanguage = isAppointLanguage;
    }

    public void setIsShowFb(int isShowFb)
    {
        this.isShowFb = isShowFb;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void setNewestPackageVersion(int newestPackageVersion)
    {
        this.newestPackageVersion = newestPackageVersion;
    }

    public void setNoticeUrl(String noticeUrl)
    {
        this.noticeUrl = noticeUrl;
    }

    public void setPackageUpdate(int packageUpdate)
    {
        this.packageUpdate = packageUpdate;
    }

    public void setPackageUrl(String packageUrl)
    {
        this.packageUrl = packageUrl;
    }

    public void setSdkFileKey(String sdkFileKey)
    {
        this.sdkFileKey = sdkFileKey;
    }

    public void setSdkNewestVersion(int sdkNewestVersion)
    {
        this.sdkNewestVersion = sdkNewestVersion;
    }

    public void setSdkUpdate(int sdkUpdate)
    {
        this.sdkUpdate = sdkUpdate;
    }

    public void setSdkUpdateUrl(String sdkUpdateUrl)
    {
        this.sdkUpdateUrl = sdkUpdateUrl;
    }

    public void setShowNotice(int showNotice)
    {
        this.showNotice = showNotice;
    }

    public void setShowPackageUpdateView(int showPackageUpdateView)
    {
        this.showPackageUpdateView = showPackageUpdateView;
    }

    public void setUpdateContent(String updateContent)
    {
        this.updateContent = updateContent;
    }
    
}
