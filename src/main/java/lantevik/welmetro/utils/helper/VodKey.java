/*
 * Immutable VOD record of title, poster, URL, category id and type, which the collectors turn into
 * Movie objects; FilterCollector reads the type field as the genre. equals and hashCode use all
 * five fields null-safely and in the same order, so equal records always hash alike.
 */
package lantevik.welmetro.utils.helper;

import java.util.Objects;

public final class VodKey extends records.RecordBase {

    public final String title;
    public final String poster;
    public final String url;
    public final String categoryId;
    public final String type;

    public VodKey(String title, String poster, String url, String categoryId, String type){
        super(0);
        this.title = title;
        this.poster = poster;
        this.url = url;
        this.categoryId = categoryId;
        this.type = type;
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs instanceof VodKey) {
            VodKey that = (VodKey) rhs;
            return (Objects.equals(this.title, that.title)) && (Objects.equals(this.poster, that.poster)) && (Objects.equals(this.url, that.url)) && (Objects.equals(this.categoryId, that.categoryId)) && (Objects.equals(this.type, that.type));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a title "A" (hash 65) with every other field null gives 65 × 31^4 = 60028865.
        int i = 0;
        i = 31 * i + Objects.hashCode(this.title);
        i = 31 * i + Objects.hashCode(this.poster);
        i = 31 * i + Objects.hashCode(this.url);
        i = 31 * i + Objects.hashCode(this.categoryId);
        i = 31 * i + Objects.hashCode(this.type);
        return i;
    }

    @Override
    public String toString() {
        Object[] values = {this.title, this.poster, this.url, this.categoryId, this.type};
        // The labels s to w name, in order, the title, poster, url, categoryId and type.
        String[] fields = {"s", "t", "u", "v", "w"};
        StringBuilder sb = new StringBuilder();
        sb.append(VodKey.class.getSimpleName()).append("[");
        for (int i = 0; i < fields.length; i++) {
            sb.append(fields[i]).append("=").append(values[i]);
            if (i != fields.length - 1) {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }
}
