// Loaded by the app (ChatDialogueView) once init.js has run. The chat page states the chat's availability and the
// conversation's state on its #chat element; this script answers the app's calls from them, posts the queue's join and
// end in the background (so the page and this script stay) and tells the app through its Android bridge when the state
// changes. A form sent from the page itself loads the page again, and onAppReady gives the app its new state.
var chat = document.getElementById('chat');

function getCurrentState() {
    return chat.dataset.state;
}

function getGroupStatus() {
    return chat.dataset.status;
}

function joinQueue(claims, message) {
    send('message=' + encodeURIComponent(message));
}

function leaveChatDialogue() {
    if (getCurrentState() === 'Queued' || getCurrentState() === 'InDialog') {
        send('end=1').then(function () { Android.onClose(); });
    }
}

// Posts to the page as its forms do, puts the page's answer in place of #chat and tells the app of a new state.
function send(body) {
    return fetch(location.href, {method: 'POST', headers: {'Content-Type': 'application/x-www-form-urlencoded'}, body: body})
        .then(function (response) { return response.text(); })
        .then(function (html) {
            var before = getCurrentState();
            var next = new DOMParser().parseFromString(html, 'text/html').getElementById('chat');
            chat.replaceWith(next);
            chat = next;
            if (getCurrentState() === before) {
                return;
            }
            switch (getCurrentState()) {
                case 'Queued': Android.onJoinedQueue(); break;
                case 'InDialog': Android.onConversationStarted(); break;
                case 'Completed': Android.onConversationClosed(); break;
            }
        });
}

Android.onAppReady(getCurrentState());
if (getCurrentState() === 'Ready') {
    Android.onGroupStatus(getGroupStatus());
}
