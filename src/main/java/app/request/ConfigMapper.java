/*
 * A Function whose variant picks its behaviour. Variant 0 checks whether a request's key is in
 * RequestRules.accepted and returns a Boolean. Any other variant turns a map entry into a
 * key=value string, with the values joined by commas.
 */
package app.request;

import http.HttpRequest;

import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

import rules.RequestRules;

public final class ConfigMapper implements Function {
    public final int variant;

    public ConfigMapper(int i) {
        this.variant = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (variant) {
            case 0:
                return Boolean.valueOf(RequestRules.accepted.contains(((HttpRequest) obj).key));
            default:
                // The entry value must be an Iterable of CharSequence. Key "a" with values
                // ["x","y"] gives "a=x,y", and an empty Iterable gives "a=".
                Map.Entry entry = (Map.Entry) obj;
                StringBuilder result = new StringBuilder().append((String) entry.getKey()).append("=");
                // Join the values with commas
                StringBuilder joined = new StringBuilder();
                Iterator iterator = ((Iterable) entry.getValue()).iterator();
                while (iterator.hasNext()) {
                    joined.append((CharSequence) iterator.next());
                    // A comma goes only between items, never after the last one.
                    if (iterator.hasNext()) {
                        joined.append((CharSequence) ",");
                    }
                }
                return result.append(joined.toString()).toString();
        }
    }
}
