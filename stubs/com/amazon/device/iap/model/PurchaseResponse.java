/* Stand-in for Amazon's purchase answer: a receipt when successful. */
package com.amazon.device.iap.model;

public final class PurchaseResponse {
	/**
	 * Lacks Amazon's ALREADY_PURCHASED and NOT_SUPPORTED statuses.
	 */
	public enum RequestStatus { SUCCESSFUL, FAILED, INVALID_SKU }

	private final RequestStatus status;
	private final Receipt receipt;

	public PurchaseResponse(RequestStatus status, Receipt receipt) {
		this.status = status;
		this.receipt = receipt;
	}

	public RequestStatus getRequestStatus() { return status; }
	public Receipt getReceipt() { return receipt; }
}
