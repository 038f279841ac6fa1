package it.rallenex.rallenex.data.model;

import a0.a.b.a.GeneratedOutlineSupport;
import a0.l.a.Json;
import a0.l.a.JsonClass;

import h.Metadata;

@JsonClass(generateAdapter = true)
@Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\t\b\u0087\b\u0018\0B\u001b\u0012\b\b\u0001\u0010\u0005\u001a\u00020\u0001\u0012\b\b\u0001\u0010\u0006\u001a\u00020\u0001\u00a2\u0006\u0004\b\u0015\u0010\u0016J\u0010\u0010\u0002\u001a\u00020\u0001H\u00c6\u0003\u00a2\u0006\u0004\b\u0002\u0010\u0003J\u0010\u0010\u0004\u001a\u00020\u0001H\u00c6\u0003\u00a2\u0006\u0004\b\u0004\u0010\u0003J$\u0010\u0007\u001a\u00020\u00002\b\b\u0003\u0010\u0005\u001a\u00020\u00012\b\b\u0003\u0010\u0006\u001a\u00020\u0001H\u00c6\u0001\u00a2\u0006\u0004\b\u0007\u0010\bJ\u001a\u0010\f\u001a\u00020\u000b2\b\u0010\n\u001a\u0004\u0018\u00010\tH\u00d6\u0003\u00a2\u0006\u0004\b\f\u0010\rJ\u0010\u0010\u000f\u001a\u00020\u000eH\u00d6\u0001\u00a2\u0006\u0004\b\u000f\u0010\u0010J\u0010\u0010\u0011\u001a\u00020\u0001H\u00d6\u0001\u00a2\u0006\u0004\b\u0011\u0010\u0003R\u0019\u0010\u0006\u001a\u00020\u00018\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0006\u0010\u0012\u001a\u0004\b\u0013\u0010\u0003R\u0019\u0010\u0005\u001a\u00020\u00018\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0005\u0010\u0012\u001a\u0004\b\u0014\u0010\u0003\u00a8\u0006\u0017", d2 = {"Lit/rallenex/rallenex/data/model/ProductInformationTableColumn;",
        "", "component1", "()Ljava/lang/String;", "component2", "text", "key", "copy",
        "(Ljava/lang/String;Ljava/lang/String;)Lit/rallenex/rallenex/data/model/ProductInformationTableColumn;",
        "", "other", "", "equals", "(Ljava/lang/Object;)Z", "", "hashCode", "()I", "toString", "Ljava/lang/String;",
        "getKey", "getText", "<init>", "(Ljava/lang/String;Ljava/lang/String;)V", "app_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class ProductInformationTableColumn {
    public final String key;
    public final String text;

    public ProductInformationTableColumn(@Json(name = "text") String text, @Json(name = "key") String key) {
        if (text == null) {
            h.z.c.Intrinsics.throwParameterIsNullException("text");
            throw null;
        } else if (key != null) {
            this.text = text;
            this.key = key;
        } else {
            h.z.c.Intrinsics.throwParameterIsNullException("key");
            throw null;
        }
    }

    public final ProductInformationTableColumn copy(@Json(name = "text") String text, @Json(name = "key") String key) {
        if (text == null) {
            h.z.c.Intrinsics.throwParameterIsNullException("text");
            throw null;
        } else if (key != null) {
            return new ProductInformationTableColumn(text, key);
        } else {
            h.z.c.Intrinsics.throwParameterIsNullException("key");
            throw null;
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProductInformationTableColumn) {
                ProductInformationTableColumn productInformationTableColumn = (ProductInformationTableColumn) obj;
                if (!h.z.c.Intrinsics.areEqual(this.text, productInformationTableColumn.text) || !h.z.c.Intrinsics.areEqual(this.key, productInformationTableColumn.key)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        String text = this.text;
        int keyHash = 0;
        int hashCode = (text != null ? text.hashCode() : 0) * 31;
        String key = this.key;
        if (key != null) {
            keyHash = key.hashCode();
        }
        return hashCode + keyHash;
    }

    public String toString() {
        StringBuilder builder = GeneratedOutlineSupport.R("ProductInformationTableColumn(text=");
        builder.append(this.text);
        builder.append(", key=");
        return GeneratedOutlineSupport.J(builder, this.key, ")");
    }
}
