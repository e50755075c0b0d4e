/* Stand-in for Amazon's purchase updates answer: the receipts not yet fulfilled. */
package com.amazon.device.iap.model;

import java.util.List;

/**
 * No hasMore paging or user data, unlike Amazon's.
 */
public final class PurchaseUpdatesResponse {
	public enum RequestStatus { SUCCESSFUL, FAILED }

	private final RequestStatus status;
	private final List<Receipt> receipts;

	public PurchaseUpdatesResponse(RequestStatus status, List<Receipt> receipts) {
		this.status = status;
		this.receipts = receipts;
	}

	public RequestStatus getRequestStatus() { return status; }
	public List<Receipt> getReceipts() { return receipts; }
}
