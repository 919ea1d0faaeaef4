/*
 * Immutable pair of category id and name with value equality, which ItemCollector.onCategory turns
 * into a Category model. equals compares both fields null-safely, and hashCode combines them with
 * the 31 multiplier, so keys with equal fields match in hash-based collections.
 */
package lantevik.welmetro.utils.helper;

import java.util.Objects;

public final class CategoryKey extends records.RecordBase {

    public final String categoryId;
    public final String categoryName;

    public CategoryKey(String categoryId, String categoryName){
        super(0);
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs instanceof CategoryKey) {
            CategoryKey that = (CategoryKey) rhs;
            return (Objects.equals(this.categoryId, that.categoryId)) && (Objects.equals(this.categoryName, that.categoryName));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        i = 31 * i + Objects.hashCode(this.categoryId);
        i = 31 * i + Objects.hashCode(this.categoryName);
        // Example: id "1" (hash 49) with a null name gives 49 × 31 = 1519.
        return i;
    }

    @Override
    public String toString() {
        Object[] values = {this.categoryId, this.categoryName};
        // The id and name are labelled "s" and "t", e.g. CategoryKey[s=5, t=News].
        String[] fields = {"s", "t"};
        StringBuilder sb = new StringBuilder();
        sb.append(CategoryKey.class.getSimpleName()).append("[");
        for (int i = 0; i < fields.length; i++) {
            sb.append(fields[i]).append("=").append(values[i]);
            if (i != fields.length - 1) {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }
}
