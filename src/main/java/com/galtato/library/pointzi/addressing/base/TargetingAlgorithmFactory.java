/*
 * Maps a version string to a new targeting algorithm that uses layoutName as its target.
 */
package com.galtato.library.pointzi.addressing.base;

import com.galtato.library.pointzi.addressing.base.versions.TargetingAlgorithmVersion1;
import com.galtato.library.pointzi.addressing.base.versions.TargetingAlgorithmVersion2;
import com.galtato.library.pointzi.addressing.base.versions.TargetingAlgorithmVersion3;
import com.galtato.library.pointzi.addressing.base.versions.TargetingAlgorithmVersion4;
import com.galtato.library.pointzi.addressing.base.versions.TargetingAlgorithmVersion5;
import com.galtato.library.pointzi.addressing.base.versions.TargetingAlgorithmVersionRN1;
import com.galtato.library.pointzi.addressing.base.versions.TargetingAlgorithmVersionRN2;

public class TargetingAlgorithmFactory {

    public TargetingAlgorithmFactory(){
    }

    /**
     * Each call builds a fresh instance, so state held on an instance does not carry over between
     * calls.
     */
    public TargetingAlgorithm getAlgorithm(String version, String layoutName) throws NoClassDefFoundError {

        // NoClassDefFoundError is an Error, not an Exception, so callers catching only Exception
        // will not catch this or the unknown-value case below.
        if(version == null) throw new NoClassDefFoundError("Version is null");

        // Matching ignores case but not whitespace: "ReactNative" selects RN1, while " 3" falls
        // through to the throw.
        if(version.equalsIgnoreCase("reactnative_v2"))
            return new TargetingAlgorithmVersionRN2(layoutName);
        else if(version.equalsIgnoreCase("reactnative"))
            return new TargetingAlgorithmVersionRN1(layoutName);
        else if(version.equalsIgnoreCase("1"))
            return new TargetingAlgorithmVersion1(layoutName);
        else if(version.equalsIgnoreCase("2"))
            return new TargetingAlgorithmVersion2(layoutName);
        else if(version.equalsIgnoreCase("3"))
            return new TargetingAlgorithmVersion3(layoutName);
        else if(version.equalsIgnoreCase("4"))
            return new TargetingAlgorithmVersion4(layoutName);
        else if(version.equalsIgnoreCase("5"))
            return new TargetingAlgorithmVersion5(layoutName);

        // Reached for any other value, such as "6".
        throw new NoClassDefFoundError("cannot find Algorithm Ver "+version);

    }
}
