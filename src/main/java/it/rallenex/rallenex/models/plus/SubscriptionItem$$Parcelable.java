/*
 * Copies a SubscriptionItem into and out of an Android Parcel: nine scalar fields are written as
 * strings or a double in a fixed order, then the nested plan through SubscriptionPlan$$Parcelable
 * with the same IdentityCollection. The collection gives every object an int key, so a plan or
 * item met twice in one pass is written once and restored as the same instance. read must consume
 * values in the same order write produced them.
 */
package it.rallenex.rallenex.models.plus;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionItem$$Parcelable implements Parcelable, ParcelWrapper<SubscriptionItem> {

    /**
     * Static factory Android uses to rebuild the wrapper; each call reads with a new
     * IdentityCollection, so keys from other parcels never apply.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<SubscriptionItem$$Parcelable> CREATOR = new Parcelable.Creator<SubscriptionItem$$Parcelable>() {
        @Override
        public SubscriptionItem$$Parcelable createFromParcel(Parcel parcel) {
            return new SubscriptionItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SubscriptionItem$$Parcelable[] newArray(int size) {
            return new SubscriptionItem$$Parcelable[size];
        }
    };

    private SubscriptionItem subscriptionItem$$0;

    public SubscriptionItem$$Parcelable(SubscriptionItem subscriptionItem) {
        subscriptionItem$$0 = subscriptionItem;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(subscriptionItem$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(SubscriptionItem subscriptionItem, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // Returns -1 for an object not yet seen in this pass; otherwise only the earlier key is
        // written and no fields follow.
        int i = identitycollection.getKey(subscriptionItem);
        if (i != -1) {
            parcel.writeInt(i);
        } else {
            // The key is written before the fields so the reader knows whether a full object or a
            // back-reference follows.
            i = identitycollection.put(subscriptionItem);
            parcel.writeInt(i);
            parcel.writeString(subscriptionItem.stripe_card_last4);
            parcel.writeString(subscriptionItem.subscription_plan_id);
            // amount is the only double here, written third; moving it shifts every later read.
            parcel.writeDouble(subscriptionItem.amount);
            parcel.writeString(subscriptionItem.starts_at);
            parcel.writeString(subscriptionItem.expires_at);
            parcel.writeString(subscriptionItem.stripe_card_id);
            parcel.writeString(subscriptionItem.stripe_card_brand);
            parcel.writeString(subscriptionItem.delivery_id_invoice);
            parcel.writeString(subscriptionItem.id);
            // Passing the same collection lets a plan already written elsewhere in this pass be
            // emitted as a key only.
            it.rallenex.rallenex.models.plus.SubscriptionPlan$$Parcelable.write(subscriptionItem.plan, parcel, flags, identitycollection);
        }
    }

    @Override
    public SubscriptionItem getParcel() {
        return subscriptionItem$$0;
    }

    public static SubscriptionItem read(Parcel parcel, IdentityCollection identitycollection) {
        int i = parcel.readInt();
        // A known key returns the instance built earlier in this pass, unless the key is only
        // reserved, in which case the read throws.
        if (identitycollection.containsKey(i)) {
            if (identitycollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SubscriptionItem) identitycollection.get(i);
        }
        // Registering the empty object under a reserved key before filling it lets nested reads in
        // the same pass see that key as reserved.
        int j = identitycollection.reserve();
        SubscriptionItem subscriptionItem = new SubscriptionItem();
        identitycollection.put(j, subscriptionItem);
        subscriptionItem.stripe_card_last4 = parcel.readString();
        subscriptionItem.subscription_plan_id = parcel.readString();
        subscriptionItem.amount = parcel.readDouble();
        subscriptionItem.starts_at = parcel.readString();
        subscriptionItem.expires_at = parcel.readString();
        subscriptionItem.stripe_card_id = parcel.readString();
        subscriptionItem.stripe_card_brand = parcel.readString();
        subscriptionItem.delivery_id_invoice = parcel.readString();
        subscriptionItem.id = parcel.readString();
        subscriptionItem.plan = it.rallenex.rallenex.models.plus.SubscriptionPlan$$Parcelable.read(parcel, identitycollection);
        // Once every field is set, the object is also stored under the key read from the parcel so
        // later back-references resolve to it.
        identitycollection.put(i, subscriptionItem);
        return subscriptionItem;
    }

    /**
     * 0 marks that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
