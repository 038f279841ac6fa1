/*
 * Merges the rule sets of three screens into one read-only set at class load, and gives each
 * registry instance its own RuleEngine.
 */
package app.rules;

import app.rules.engine.RuleEngine;
import app.rules.model.Rule;
import app.rules.sets.BrivaRelBaseFragment;
import app.rules.sets.AvailabilityViewModel;
import app.rules.sets.SearchAddressViewModel;

import j$.util.DesugarCollections;

import java.util.LinkedHashSet;
import java.util.Set;

public final class DefaultRuleRegistry {

    public static final Set<Rule> defaultRules;
    public final RuleEngine engine = new RuleEngine();

    static {
        // LinkedHashSet keeps the order in which the sets were added and drops any rule already
        // present, as judged by Rule's equals.
        Set defaultRuleset = new LinkedHashSet();
        defaultRuleset.addAll(SearchAddressViewModel.rules);
        defaultRuleset.addAll(AvailabilityViewModel.rules);
        defaultRuleset.addAll(BrivaRelBaseFragment.rules);
        // Callers get an unmodifiable view, so an add or remove on defaultRules throws.
        defaultRules = DesugarCollections.unmodifiableSet(defaultRuleset);
    }

}
