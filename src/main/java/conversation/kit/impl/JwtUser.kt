package conversation.kit.impl

import app.message.Author
import app.message.AuthorType
import app.message.Jwt

/** The user a jwt signs in, as the author of its messages. */
fun Jwt.toUser(): Author = Author(userId = externalId, type = AuthorType.USER)
