/*
 * A DailyInfo entry of the DOD kind that turns itself into a share payload or a favourite record.
 * For sharing, it resolves its image name to a URL through DodManager and sets the verse to an
 * empty string, so only the picture and the reference carry content. For favourites, it uses the
 * date as the title and the fixed type DOD.
 */
package com.selravel.home.model;

import com.selravel.bean.KjvFavoriteBean;
import com.selravel.bean.vodmanage.DailyInfo;
import com.selravel.bean.vodmanage.DodManager;

import java.io.Serializable;

public class DodInfo extends DailyInfo implements Serializable {
    private static final long serialVersionUID = -6166970642876446910L;
    public String friendDate;

    public static class Author implements Serializable {

        private static final long serialVersionUID = -1352858085778912837L;

        public String name;
        public String avatar;
    }

    @Override
    public boolean isCurrent(DailyInfo d) {
        // Requiring the same subclass stops a VodInfo from counting as current, even when the base
        // comparison would match.
        return (d instanceof DodInfo) && super.isCurrent(d);
    }

    public ShareContentBean getShareContentBean(String module) {
        ShareContentBean shareContentBean = new ShareContentBean();
        shareContentBean.setImg(DodManager.getInstance().getImageUrl(this.image));
        shareContentBean.setSource(module);
        shareContentBean.setVerse("");
        shareContentBean.setReference(this.reference);
        return shareContentBean;
    }

    public KjvFavoriteBean toKjvFavoriteBean() {
        KjvFavoriteBean favoriteBean = new KjvFavoriteBean();
        favoriteBean.setTitle(this.date);
        favoriteBean.setType("DOD");
        favoriteBean.setLocateId(locateId);
        return favoriteBean;
    }
}
