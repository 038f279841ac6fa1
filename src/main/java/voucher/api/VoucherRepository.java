/*
 * Contract for fetching vouchers from two ids, a request payload and an
 * UpdateVouchersRemoteCoroutine; the return type is Object, so the result's form is left to
 * implementations.
 */
package voucher.api;

import it.rallenex.rallenex.data.model.checkout.EdenredVouchersPayload;

import voucher.update.VoucherUpdater.UpdateVouchersRemoteCoroutine;

public interface VoucherRepository {
    Object fetchVouchers(
            String primaryId,
            String secondaryId,
            EdenredVouchersPayload edenredVouchersPayload,
            UpdateVouchersRemoteCoroutine updateVouchersRemoteCoroutine
    );
}
