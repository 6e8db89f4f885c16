/*
 * Collects filter settings as string key/value pairs and hands them to an IKOLDataFilter. The
 * nested builder writes entries with bracketed keys such as "joins[key]", "params[key]" and
 * "select[n]", plus "limit", "offset" and "boolStrategy", into one insertion-ordered map. build()
 * adds the strategy entry last and wraps that same map, so the order of builder calls becomes the
 * order of the entries.
 */
package com.raltaza.core.util;

import com.raltaza.core.data.constants.IKOLDataFilterOperations;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class IKOLDataFilter implements Serializable {

	// region private fields
	private Map<String, String> params;
	// endregion

	// region Constructors
	/**
	 * Create now filter with given parameters list
	 * 
	 * @param params
	 *            Parameters list for filtration.
	 */
	public IKOLDataFilter(Map<String, String> params) {
		this.params = params;
	}
	
	public Map<String, String> getParams()
	{
		return params;
	}

	/**
	 * Chainable builder: each setter validates its input, throwing RuntimeException on null or
	 * out-of-range values, and returns this.
	 */
	public static class IKOLDataFilterBuilder implements Serializable {
		private Map<String, String> params;
		/**
		 * Counter for select entries; incremented before use, so numbering starts at 1.
		 */
		private int index = 0;
		/**
		 * Written into the map only by build(), so setParamStrategy may be called at any point
		 * before it.
		 */
		private String boolStrategy = "AND";

		// region Constructors
		public IKOLDataFilterBuilder() {
			// LinkedHashMap keeps entries in the order they were added; putting the same key again
			// replaces the value but keeps its first position.
			this.params = new LinkedHashMap<String, String>();
		}

		public IKOLDataFilterBuilder setParamStrategy(String boolStrategy) {
			if (boolStrategy == null) {
				throw new RuntimeException("BooleanStrategy can not be null");
			}

			this.boolStrategy = boolStrategy;

			return this;
		}

		// endregion

		// region add join & param
		public IKOLDataFilterBuilder addJoin(String key, String value) {
			if (key == null || value == null) {
				throw new RuntimeException("Key/Value can not be null");
			}

			// Example: addJoin("author", "a") stores "joins[author]" -> "a"; a second join on
			// "author" overwrites it.
			params.put("joins[" + key + "]", value);

			return this;
		}

		public IKOLDataFilterBuilder addParam(String key, String value,
				IKOLDataFilterOperations operation) {
			if (operation == null) {
				throw new RuntimeException("Filter operation can not be null");
			}

			// BETWEEN needs two bounds, so this one-value form refuses it.
			if (operation == IKOLDataFilterOperations.BETWEEN) {
				throw new RuntimeException(
						"For BETWEEN operation, you should other addParam function");
			}

			if (key == null || value == null) {
				throw new RuntimeException("Key/Value can not be null");
			}

			// Prefixes the value with its operator, for example GREATERTHAN with "5" gives ">5".
			value = getParamWithOperation(value, operation);

			// One condition per key: adding "params[name]" twice keeps only the last value.
			params.put("params[" + key + "]", value);

			return this;
		}

		public IKOLDataFilterBuilder addParam(String key, String minValue,
				String maxValue, IKOLDataFilterOperations operation) {
			if (operation == null) {
				throw new RuntimeException("Filter operation can not be null");
			}

			if (operation == IKOLDataFilterOperations.BETWEEN) {
				throw new RuntimeException(
						"For BETWEEN operation, you should other addParam function");
			}

			if (key == null || minValue == null || maxValue == null) {
				throw new RuntimeException("Key/Values can not be null");
			}

			// TODO: Fill it when you want this operation

			return this;
		}

		public IKOLDataFilterBuilder addSelect(String select) {
			if (select == null) {
				throw new RuntimeException("Select(Alias) can not be null");
			}

			// First call yields "select[1]", second "select[2]", and so on.
			index += 1;
			params.put(String.format(Locale.getDefault(), "select[%d]", index),
					select);

			return this;
		}

		/**
		 * Set limit.
		 * 
		 * @param limit
		 *            Limit value should be greater than 0.
		 * @return Filter builder.
		 */
		public IKOLDataFilterBuilder setLimit(int limit) {
			if (limit <= 0) {
				throw new RuntimeException("Limit should be greater than 0");
			}

			// "" + limit turns the int into its decimal text, for example 20 becomes "20".
			params.put("limit", "" + limit);
			return this;
		}

		/**
		 * Set offset
		 * 
		 * @param offset
		 *            Offset value should be greater than 0.
		 * @return Filter builder.
		 */
		public IKOLDataFilterBuilder setOffset(int offset) {
			if (offset <= 0) {
				throw new RuntimeException("Offset should be greater than 0");
			}

			params.put("offset", "" + offset);
			return this;
		}

		/**
		 * Build filter
		 */
		public IKOLDataFilter build() {
			// The filter receives this map itself, not a copy, so later calls on this builder also
			// change the built filter's params.
			params.put("boolStrategy", boolStrategy);
			return new IKOLDataFilter(params);
		}

		private String getParamWithOperation(String value,
				IKOLDataFilterOperations operation) {
			// Operations not listed here return the value unchanged. Examples with "abc":
			// STARTWITH gives "*LIKE abc|", ENDWITH gives "*LIKE |abc", CONTAINS gives "*LIKE
			// |abc|".
			switch (operation) {
			case NOTEQUAL:
				value = "!=" + value;
				break;
			case LESSTHAN:
				value = "<" + value;
				break;
			case LESSTHANOREQUAL:
				value = "<=" + value;
				break;
			case GREATERTHAN:
				value = ">" + value;
				break;
			case GREATERTHANOREQUAL:
				value = ">=" + value;
				break;
			case STARTWITH:
				value = "*LIKE " + value + "|";
				break;
			case ENDWITH:
				value = "*LIKE |" + value;
				break;
			case CONTAINS:
				value = "*LIKE |" + value + "|";
				break;
			// TODO: Fill other operations..
			}

			return value;
		}
	}

}
