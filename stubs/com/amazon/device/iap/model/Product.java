/* Stand-in for an Amazon in-app product. */
package com.amazon.device.iap.model;

/**
 * Carries only sku and price, unlike Amazon's Product.
 */
public final class Product {
	private final String sku;
	private final String price;

	public Product(String sku, String price) {
		this.sku = sku;
		this.price = price;
	}

	public String getSku() { return sku; }
	public String getPrice() { return price; }
}
