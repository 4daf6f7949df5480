// A stand-in for the billing SDK (com.drarania.purchase), not the real library.
package com.drarania.purchase;

/** One purchase the user owns: the product bought. */
public class PurchaseData {
    private final ProductData productData;

    public PurchaseData(ProductData productData) {
        this.productData = productData;
    }

    public ProductData getProductData() {
        return productData;
    }

    public String getProductId() {
        return productData == null ? null : productData.getProductId();
    }
}
