/*
 * Handles the server response to an uploaded favourite deletion: it flags the bean as synced and
 * reapplies the local soft delete, so the stored row carries isSycnServer 1.
 */
package app.amen;

import com.selravel.bean.KjvFavoriteBean;

import app.network2.CommonResponse;
import com.selravel.network.bean.BaseSubscriber;

class FavouriteSyncSubscriber extends BaseSubscriber<CommonResponse<Void>> {

    final KjvFavoriteBean bean;

    FavouriteSyncSubscriber(KjvFavoriteBean bean) {
        this.bean = bean;
    }

    @Override
    public void onNext(CommonResponse response) {
        bean.setIsSycnServer(1);
        FavouriteRepository.markFavouriteDeleted(bean);
    }

}
