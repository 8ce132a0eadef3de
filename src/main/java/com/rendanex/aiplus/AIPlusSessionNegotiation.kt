/*
 * The outcome of one POST /session attempt to the AI Plus control server: Success with a usable
 * session, Rejected with the server's error code and HTTP status, or Failure (transport error,
 * unreadable or incomplete reply) with its message.
 */
package com.rendanex.aiplus

interface AIPlusSessionNegotiation
