// A stand-in for the billing SDK (com.drarania.purchase), not the real library.
package com.drarania.purchase;

/** A product of the store: its id and the price shown to the user. */
public class ProductData {
    private final String productId;
    private final String displayPrice;

    public ProductData(String productId, String displayPrice) {
        this.productId = productId;
        this.displayPrice = displayPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }
}
