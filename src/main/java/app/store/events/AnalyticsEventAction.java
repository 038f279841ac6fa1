/*
 * Upserts a StorageValue built from name and value through the repository's dao each time the
 * action is invoked, then returns Unit.
 */
package app.store.events;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.storage3.StorageValue;

import org.threeten.bp.OffsetDateTime;

public final class AnalyticsEventAction implements Function0 {
    public final StorageRepository dependencies;
    public final String name;
    public final String value;

    public AnalyticsEventAction(StorageRepository dependencies, String name, String value) {
        this.dependencies = dependencies;
        this.name = name;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        StorageRepository storageRepository = dependencies;
        // The timestamp is read from the repository's handler when invoke runs, not when the
        // action is built, so a delayed call records when it ran.
        storageRepository.dao.upsert(new StorageValue(name, value, OffsetDateTime.now(storageRepository.handler)));
        return Unit.INSTANCE;
    }
}
