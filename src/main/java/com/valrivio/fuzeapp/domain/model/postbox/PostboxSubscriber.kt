package com.valrivio.fuzeapp.domain.model.postbox

class PostboxSubscriber(clientId: String, type: String,
                        channelId: String? = null, token: String? = null) {

    /**
     * Must be assigned before it is read; reading it earlier throws.
     */
    lateinit var id: String
    var client: Client = Client()
    var channel: Channel = Channel()

    /**
     * The Postbox client that subscribes for notifications.
     */
    inner class Client {
        var clientId: String = ""
    }

    /**
     * The channel on which the subscriber receives its notifications.
     */
    inner class Channel {
        var type: String = ""
        var channelId: String? = null
        var token: String? = null
        var senderId: String? = null
    }

    /**
     * channelId and token default to null, and senderId is always left null here.
     */
    init {
        client.clientId = clientId
        channel.type = type
        channel.channelId = channelId
        channel.token = token
    }
}
