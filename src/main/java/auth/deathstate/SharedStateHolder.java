package auth.deathstate;

/**
 * The state every ProcessDeathHelper shares, made when the first one is constructed.
 */
public final class SharedStateHolder {

    public static SharedStateHolder instance;
}
