/*
 * Adapts a StringResponse to the shared callback flow by publishing its string field as the
 * result; NetworkSubscriptionSource obtains instances from ResourceUtils.booleanStringCallback.
 */
package it.rallenex.rallenex.data.network.callback;

import androidx.lifecycle.MutableLiveData;

import it.rallenex.rallenex.data.network.response.StringResponse;
import it.rallenex.rallenex.utils.arch.Resource;

/**
 * Mainly used in case of a boolean network response
 */
public class StringCallback extends ApiCallback<StringResponse, String> {

    public StringCallback(MutableLiveData<Resource<String>> liveData) {
        super(liveData);
    }

    @Override
    public String getValue(StringResponse response) {
        return response.string;
    }
}
