/*
 * Converts an s0_2 variance into the TypeVariance enum that m_2's D and e0 return.
 */
package bg;

import Yf.s0_2;

public final class n_2 {
    public static final TypeVariance a(s0_2 variance) {
        TypeVariance result;
        switch (variance) {
            case INVARIANT:
                result = TypeVariance.INV;
                break;
            case IN_VARIANCE:
                result = TypeVariance.IN;
                break;
            case OUT_VARIANCE:
                result = TypeVariance.OUT;
                break;
            // Any constant other than the three listed throws NoWhenBranchMatchedException.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return result;
    }
}
