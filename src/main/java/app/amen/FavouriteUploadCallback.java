/*
 * Handles the response to an uploaded favourite. On success it flags the bean as synced and saves
 * it again through FavouriteRepository, which writes over the existing row; a failure only prints
 * the stack trace.
 */
package app.amen;

import com.selravel.bean.KjvFavoriteBean;
import com.selravel.network.bean.ResponseSubscriber;

import app.network2.CommonResponse;

class FavouriteUploadCallback extends ResponseSubscriber<CommonResponse<Void>> {

    final KjvFavoriteBean bean;

    FavouriteUploadCallback(KjvFavoriteBean bean) {
        this.bean = bean;
    }

    @Override
    public void onFailure(Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onSuccess(CommonResponse<Void> voidCommonResponse) {
        bean.setIsSycnServer(1);
        FavouriteRepository.saveFavourite(bean);
    }
}
