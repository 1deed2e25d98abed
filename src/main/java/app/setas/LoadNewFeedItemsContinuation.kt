package app.setas
