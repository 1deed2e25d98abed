// Stand-in for Unity Ads' SCAR base error (not served): a code, a message and the values it names.
package ads.scar;

public abstract class ScarBaseError {
    public final ScarErrorCode code;
    public final String description;
    public final Object[] errorArguments;

    public ScarBaseError(ScarErrorCode code, String description, Object... errorArguments) {
        this.code = code;
        this.description = description;
        this.errorArguments = errorArguments;
    }

    public abstract String getDomain();

    @Override
    public String toString() {
        return getDomain() + " " + code + ": " + description;
    }
}
