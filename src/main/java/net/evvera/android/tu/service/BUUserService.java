package net.evvera.android.tu.service;

/**
 * BUUser API
 *
 */
public interface BUUserService {
}
