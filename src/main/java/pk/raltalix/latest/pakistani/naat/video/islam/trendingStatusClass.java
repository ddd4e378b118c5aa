/*
 * Plain data holder for one video entry: a display name, a picture URL and a video URL. Firebase
 * fills it from a database child, and TrendingAdapter reads it.
 */
package pk.raltalix.latest.pakistani.naat.video.islam;

public class trendingStatusClass {
    /**
     * Firebase maps child keys "name", "statusPic" and "videoUrl" to these fields through the
     * setters; a key not present leaves its field null.
     */
    private String name;
    private String statusPic;
    private String videoUrl;

    /**
     * Firebase's getValue(Class) needs this no-argument constructor to create instances before
     * filling them.
     */
    public trendingStatusClass()
    {

    }

    public trendingStatusClass(String name, String statusPic, String videoUrl) {
        this.name = name;
        this.statusPic = statusPic;
        this.videoUrl = videoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatusPic() {
        return statusPic;
    }

    public void setStatusPic(String statusPic) {
        this.statusPic = statusPic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


}
