package me.dorsato.beefreeq;

/**
 * Held by the main class as the field ca; it has no members.
 */
public class ConfigAccessor {
}
