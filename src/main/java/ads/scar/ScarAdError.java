/*
 * Builds ad errors tagged with the "GMA" domain, each pairing a ScarErrorCode and message with
 * extra arguments handed to ScarBaseError.
 */
package ads.scar;

import scarmodel.AdInfo;

public final class ScarAdError extends ScarBaseError {

	@Override
	public final String getDomain() {
		return "GMA";
	}

	public ScarAdError(ScarErrorCode errorCode, String errorMsg, Object... args) {
		super(errorCode, errorMsg, args);
	}

	/**
	 * With no code given, the error is SCAR_NOT_PRESENT with a null message, and the arguments
	 * pass through unchanged.
	 */
	public ScarAdError(Object... args) {
		super(ScarErrorCode.SCAR_NOT_PRESENT, null, args);
	}

	/**
	 * The formatted message is also the last argument, after placement and metadata; placement
	 * "p1" gives "Cannot show ad that is not loaded for placement p1".
	 */
	public static ScarAdError notLoadedError(AdInfo info) {
		String err = String.format("Cannot show ad that is not loaded for placement %s", 
				new Object[] { info.placement });
		return new ScarAdError(ScarErrorCode.AD_NOT_LOADED_ERROR,
				err,
				new Object[] { info.placement, info.metadata, err });
	}

	/**
	 * Same argument layout as notLoadedError, with QUERY_NOT_FOUND_ERROR as the code.
	 */
	public static ScarAdError missingQueryInfoError(AdInfo info) {
		String err = String.format("Missing queryInfoMetadata for ad %s",
				new Object[] { info.placement});
		return new ScarAdError(ScarErrorCode.QUERY_NOT_FOUND_ERROR,
				err,
				new Object[] { info.placement, info.metadata, err });
	}
}
