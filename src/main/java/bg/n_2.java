package bg;

import Yf.s0_2;

public final class n_2 {
    /**
     * A null variance throws NullPointerException. An s0_2 constant without a case throws Fe.n_2.
     */
    public static final q_2 a(s0_2 variance) {
        q_2 result;
        switch (variance) {
            case INVARIANT:
                result = q_2.INV;
                break;
            case IN_VARIANCE:
                result = q_2.IN;
                break;
            case OUT_VARIANCE:
                result = q_2.OUT;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return result;
    }
}
