/* Stand-in for Google Analytics' hit builders: each builds its hit's measurement protocol fields. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	public static class HitBuilder<T extends HitBuilder<T>> {
		private final Map<String, String> map = new HashMap<String, String>();

		HitBuilder(String type) {
			map.put("&t", type);
		}

		/**
		 * Package-private and taking any Object here; the real builder's set is public and takes a
		 * String value.
		 */
		@SuppressWarnings("unchecked")
		T set(String field, Object value) {
			map.put(field, String.valueOf(value));
			return (T) this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(map);
		}
	}

	public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
		public AppViewBuilder() { super("screenview"); }
	}

	public static class TransactionBuilder extends HitBuilder<TransactionBuilder> {
		public TransactionBuilder() { super("transaction"); }
		public TransactionBuilder setTransactionId(String id) { return set("&ti", id); }
		public TransactionBuilder setAffiliation(String affiliation) { return set("&ta", affiliation); }
		public TransactionBuilder setRevenue(double revenue) { return set("&tr", revenue); }
		public TransactionBuilder setTax(double tax) { return set("&tt", tax); }
		public TransactionBuilder setShipping(double shipping) { return set("&ts", shipping); }
		public TransactionBuilder setCurrencyCode(String code) { return set("&cu", code); }
	}

	public static class ItemBuilder extends HitBuilder<ItemBuilder> {
		public ItemBuilder() { super("item"); }
		public ItemBuilder setTransactionId(String id) { return set("&ti", id); }
		public ItemBuilder setName(String name) { return set("&in", name); }
		public ItemBuilder setSku(String sku) { return set("&ic", sku); }
		public ItemBuilder setCategory(String category) { return set("&iv", category); }
		public ItemBuilder setPrice(double price) { return set("&ip", price); }
		public ItemBuilder setQuantity(long quantity) { return set("&iq", quantity); }
		public ItemBuilder setCurrencyCode(String code) { return set("&cu", code); }
	}

	public static class TimingBuilder extends HitBuilder<TimingBuilder> {
		public TimingBuilder() { super("timing"); }
		public TimingBuilder setCategory(String category) { return set("&utc", category); }
		public TimingBuilder setValue(long value) { return set("&utt", value); }
		public TimingBuilder setVariable(String variable) { return set("&utv", variable); }
	}
}
