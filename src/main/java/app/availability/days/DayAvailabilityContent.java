/*
 * Stores a day, its expanded flag and a click handler, and on invocation with a Composer calls
 * AvailabilityDaysKt.daySlot with them. The stored changed flags go in with bit 0 set and are then
 * normalised, e.g. a stored 2 becomes 3 before updateChangedFlags.
 */
package app.availability.days;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.availabilities.Day;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DayAvailabilityContent implements Function2 {
    public final Day day;
    public final boolean expanded;
    public final Function1 onDayClick;
    public final int changedFlags;

    public DayAvailabilityContent(Day day, boolean expanded, Function1 onDayClick, int changedFlags) {
        this.day = day;
        this.expanded = expanded;
        this.onDayClick = onDayClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AvailabilityDaysKt.daySlot(this.day, this.expanded, this.onDayClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
