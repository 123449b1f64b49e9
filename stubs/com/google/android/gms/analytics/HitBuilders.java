// Stand-in for Google Analytics' hit builders: each builds the map of a hit's fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	public static class EventBuilder {
		final Map<String, String> hit = new HashMap<>();
		
		public EventBuilder() {
			// The keys are plain here; the real builders use Measurement Protocol keys such as &t
			// and &ec.
			hit.put("type", "event");
		}
		
		public EventBuilder setCategory(String category) {
			hit.put("category", category);
			return this;
		}
		
		public EventBuilder setAction(String action) {
			hit.put("action", action);
			return this;
		}
		
		public EventBuilder setLabel(String label) {
			hit.put("label", label);
			return this;
		}
		
		public EventBuilder setValue(long value) {
			hit.put("value", String.valueOf(value));
			return this;
		}
		
		public Map<String, String> build() {
			return hit;
		}
	}
	
	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<>();
			hit.put("type", "screenview");
			return hit;
		}
	}
}
